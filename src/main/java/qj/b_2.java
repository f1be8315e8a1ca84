package qj;

import pj.e_2;

public interface b_2 {

    e_2 a();

    String b();

    /**
     * 获得值
     */
    String getValue();
}
