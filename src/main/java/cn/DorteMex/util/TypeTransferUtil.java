/*
 * Maps string keys to Android drawable resource ids for icons. getMaintenanceIcon turns the name
 * into a MaintenanceType constant and switches on it, mostly returning a drawable named like the
 * constant, with a separate _gray case for most types. getCategoryIcon switches directly on the
 * raw string. Both methods keep no state and fall back to a fixed default drawable when no case
 * matches.
 */
package cn.DorteMex.util;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceType;

/**
 * Holds only static lookups and no fields, so calls in any order give the same result for the same
 * input.
 */
public class TypeTransferUtil {

    /**
     * Resolves the name through MaintenanceType.toString before switching, so the branch taken
     * depends on the constant that call yields, not on the string itself.
     */
    public static int getMaintenanceIcon(String name) {
        MaintenanceType type = MaintenanceType.toString(name);
        // Most colored constants have a matching _gray case; a constant added to MaintenanceType
        // without a case here falls through to the default branch instead of getting its own icon.
        switch (type) {
            case fd:
                return R.drawable.fd;
            case ys:
                return R.drawable.ys;
            case kv:
                return R.drawable.kv;
            case scpan:
                return R.drawable.scpan;
            case scp:
                return R.drawable.scp;
            case lm:
                return R.drawable.lm;
            case pm:
                return R.drawable.pm;
            case fsc:
                return R.drawable.fsc;
            case stc:
                return R.drawable.stc;
            case ew:
                return R.drawable.ew;
            case asc:
                return R.drawable.asc;
            case rx:
                return R.drawable.rx;
            case rx_gray:
                return R.drawable.rx_gray;
            case scy:
                return R.drawable.scy;
            case hhs:
                return R.drawable.hhs;
            case xby:
                return R.drawable.xby;
            case dby:
                return R.drawable.dby;
            case irv:
                return R.drawable.irv;
            case fd_gray:
                return R.drawable.fd_gray;
            case ys_gray:
                return R.drawable.ys_gray;
            case kv_gray:
                return R.drawable.kv_gray;
            case scpan_gray:
                return R.drawable.scpan_gray;
            case scp_gray:
                return R.drawable.scp_gray;
            case lm_gray:
                return R.drawable.lm_gray;
            case pm_gray:
                return R.drawable.pm_gray;
            case fsc_gray:
                return R.drawable.fsc_gray;
            case stc_gray:
                return R.drawable.stc_gray;
            case ew_gray:
                return R.drawable.ew_gray;
            case asc_gray:
                return R.drawable.asc_gray;
            case scy_gray:
                return R.drawable.scy_gray;
            case hhs_gray:
                return R.drawable.hhs_gray;
            case xby_gray:
                return R.drawable.xby_gray;
            case dby_gray:
                return R.drawable.dby_gray;
            case irv_gray:
                return R.drawable.irv_gray;
            case bmk:
                return R.drawable.bmk;
            case bmk_gray:
                return R.drawable.bmk_gray;
            // From here several constants map to drawables whose resource names differ from the
            // constant, such as wtm to ls_wtm2, so replacing one of these images means editing the
            // return here rather than renaming the drawable to match the constant.
            case wtm:
                return R.drawable.ls_wtm2;
            case wtm_gray:
                return R.drawable.ls_wtm_gray2;
            case ptc:
                return R.drawable.ls_ptc2;
            case ptc_gray:
                return R.drawable.ls_ptc_gray2;
            case wtc:
                return R.drawable.ls_wtc2;
            case wtc_gray:
                return R.drawable.ls_wtc_gray2;
            case fic:
                return R.drawable.ls_fic2;
            case fic_gray:
                return R.drawable.ls_fic_gray2;
            case twc:
                return R.drawable.ls_twc2;
            case twc_gray:
                return R.drawable.ls_twc_gray2;
            case pyc:
                return R.drawable.ls_pyc2;
            case pyc_gray:
                return R.drawable.ls_pyc_gray2;
            case zxy:
                return R.drawable.zxy;
            case zxy_gray:
                return R.drawable.zxy_gray;
            case battery:
                return R.drawable.battery;
            case battery_gray:
                return R.drawable.battery_gray;
            case dyn:
                return R.drawable.dyn;
            case dyn_gray:
                return R.drawable.dyn_gray;
            case ffdyn:
                return R.drawable.ffdyn;
            case ffdyn_gray:
                return R.drawable.ffdyn_gray;
            case mto:
                return R.drawable.mto;
            case mto_gray:
                return R.drawable.mto_gray;
            case lsm:
                return R.drawable.lsm;
            case lsm_gray:
                return R.drawable.lsm_gray;
            case tbk:
                return R.drawable.tbk;
            case tbk_gray:
                return R.drawable.tbk_gray;
            case ecc:
                return R.drawable.ecc;
            case ecc_gray:
                return R.drawable.ecc_gray;
            case ebc:
                return R.drawable.ebc;
            case ebc_gray:
                return R.drawable.ebc_gray;
            // fsa and bsa, with their gray forms, also point at differently named drawables; keep
            // each colored and gray pair in step when swapping images.
            case fsa:
                return R.drawable.baoyang_jianzhenqi;
            case fsa_gray:
                return R.drawable.baoyang_jianzhenqi_hui;
            case bsa:
                return R.drawable.baoyang_houjianzhenqi;
            case bsa_gray:
                return R.drawable.baoyang_houjianzhenqi_hui;
            case asm:
                return R.drawable.asm;
            case asm_gray:
                return R.drawable.asm_gray;
            case ebvc:
                return R.drawable.ebvc;
            case ebvc_gray:
                return R.drawable.ebvc_gray;

            case hys:
                return R.drawable.ls_hys;
            case hys_gray:
                return R.drawable.ls_hys_gray;
            case abp:
                return R.drawable.abp;
            case abp_gray:
                return R.drawable.abp_gray;

            case wp:
                return R.drawable.icon_wp;
            case wp_gray:
                return R.drawable.icon_wp_gray;

            // coil has only a colored case here; a gray form of it, if the enum has one, is
            // handled by the default branch and gets xby_gray.
            case coil:
                return R.drawable.icon_coil;

            // Fallback for unlisted constants: a name containing _gray after its first character,
            // e.g. abc_gray where indexOf returns 3, gets xby_gray; any other name, including one
            // beginning with _gray because indexOf then returns 0, gets xby.
            default:
                if (type.name().indexOf("_gray") > 0) {
                    return R.drawable.xby_gray;
                }
                return R.drawable.xby;
        }


    }

    /**
     * 根据轮胎分类名返回对应图标
     *
     * @param Type 分类名
     */
    public static int getCategoryIcon(String Type) {
        // Matching is exact and case-sensitive, so Naimo or a name with surrounding spaces reaches
        // the default; a null Type throws NullPointerException because a string switch calls
        // hashCode on it.
        switch (Type) {
            case "naimo":
                return R.drawable.naimo;
            case "jingyin":
                return R.drawable.jingyin;
            case "yundong":
                return R.drawable.yundong;
            case "caokong":
                return R.drawable.caokong;
            case "jieneng":
                return R.drawable.jieneng;
            case "shushi":
                return R.drawable.shushi;
            case "quandixing":
                return R.drawable.quandixing;
            case "mtyueye":
                return R.drawable.mtyueye;
            case "msquanji":
                return R.drawable.msquanji;
            case "zibu":
                return R.drawable.zibu;
            case "suv":
                return R.drawable.suv;
            case "yuanpei":
                return R.drawable.yuanpei;
            case "fangbao":
                return R.drawable.fangbao;
            case "xuedi":
                return R.drawable.xuedi;
            case "dongji":
                return R.drawable.dongji;
            case "yuanpeibrand":
                return R.drawable.yuanpeibrand;
            case "carrecommend":
                return R.drawable.carrecommend;
            // An unknown category name gets the generic tire tab icon rather than an error.
            default:
                return R.drawable.tire_tab_default;
        }
    }
}
