package com.telriren.mobrisk;

public final class R {
  private R() {}

  public static final class anim {
    public static final int td_dialog_enter=0x7f01009c;

    public static final int td_dialog_exit=0x7f01009d;

    private anim() {}
  }

  public static final class drawable {
    public static final int td_loading=0x7f0809c5;

    private drawable() {}
  }

  public static final class id {
    public static final int img=0x7f0907c1;

    private id() {}
  }

  public static final class layout {
    public static final int td_simpledialog=0x7f0c0646;

    private layout() {}
  }

  public static final class style {
    public static final int td_dialog_animation=0x7f1103e3;

    public static final int td_dialog_style=0x7f1103e4;

    private style() {}
  }
}
