/*
 * Holds the values that AdConfigManager.buildConfig fills from bundled properties, manifest
 * metadata and online parameters, all in public mutable fields. The constructor sets the defaults
 * that remain when a source has no value: prefer the local page, skip on, settings shown, a delay
 * of 600 and a close size of 0. toString labels several fields by their parameter names, such as
 * baiduId, lp and cs.
 */
package co.lorsano.web;

public final class HoConfig {
	public String umengAppkey;
	public String appSid;
	public String appSec;
	public String datetimeSluice;
	public String umengChannel;
	public String packname;
	public String closeAlignment;
	/**
	 * Filled from the online "lp" parameter when it is numeric; otherwise it stays 600.
	 */
	public int closeDelaySeconds;
	public int closeButtonSize;

	public String txtjUrl;
	public String wlmjUrl;
	public Boolean bendiyouxian;// 本地优先
	public String adPosition;
	public String jianjie;
	public Boolean isSkip;
	public String orientation;

	public String startUrl;//每日推荐地址
	public String weizhi2;

	public String adMenuEnabled;//添加菜单
	/**
	 * The constructor sets this to false again, so both paths agree.
	 */
	public Boolean hideSettings = false;
	
	@Override
	public final String toString() {
		return "Ho [umengAppkey=" + umengAppkey + ", baiduId=" + appSid
				+ ", baiduName=" + appSec + ", datetimeSluice="
				+ datetimeSluice + ", umengChannel=" + umengChannel
				+ ", packname=" + packname + ", ca=" + closeAlignment 
				+ ", lp=" + closeDelaySeconds + ", cs=" + closeButtonSize
				+ ", txtj_url=" + txtjUrl + ", wlmj_url=" + wlmjUrl
				+ ", bendiyouxian=" + bendiyouxian + ", weizhi=" + adPosition
				+ ", jianjie=" + jianjie  + ", is_skip=" + isSkip
				+ ", orientation=" + orientation
				+ ", mrtj_url=" + startUrl  + ", weizhi2=" + weizhi2
				+ ", add_menu=" + adMenuEnabled  + ", is_close_smenu=" + hideSettings + "]";
	}

	public HoConfig() {
		this.bendiyouxian = true;
		this.closeButtonSize = 0;
		this.closeDelaySeconds = 600;
		this.hideSettings = false;
		this.isSkip = true;
	}
}
