/*
 * Lists maintenance item codes, most of them paired with a _gray variant. It also maps a string to
 * a constant, falling back to a default instead of throwing.
 */
package cn.DorteMex.domain;

public enum MaintenanceType {	
	fd,ys,kv,scpan,scp,lm,pm,fsc,stc,ew,asc,rx,rx_gray,scy,hhs,xby,dby,irv,fd_gray,ys_gray,kv_gray,scpan_gray,scp_gray,lm_gray,pm_gray,fsc_gray,stc_gray,ew_gray,asc_gray,scy_gray,hhs_gray,xby_gray,dby_gray,irv_gray,
	bmk,bmk_gray,wtm,wtm_gray,ptc,ptc_gray,wtc,wtc_gray,fic,fic_gray,twc,twc_gray,pyc,pyc_gray,zxy,zxy_gray,battery,battery_gray,dyn,dyn_gray,
	ffdyn,ffdyn_gray,mto,mto_gray,lsm,lsm_gray,tbk,tbk_gray,ecc,ecc_gray,ebc,ebc_gray,
	fsa,fsa_gray,bsa,bsa_gray,asm,asm_gray,ebvc,ebvc_gray,hys,hys_gray,abp,abp_gray,
	wp,wp_gray,coil,dmo;

	/**
	 * valueOf throws on null or on an unknown name, and every such failure is caught. The fallback
	 * is xby_gray if "_gray" appears after the first character, otherwise xby. For example,
	 * "abc_gray" gives xby_gray, while "_gray" alone gives xby because its index is 0.
	 */
	public static MaintenanceType toString(String name){
		try {
			return MaintenanceType.valueOf(name);
		} catch (Exception e) {
			if(name != null && name.indexOf("_gray")>0)
				return xby_gray;
			else
				return xby;
		}
	}

}
