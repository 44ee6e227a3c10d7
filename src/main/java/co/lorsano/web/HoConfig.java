package co.lorsano.web;

/**
 * AdConfigManager fills these public fields. Strings it does not set stay null.
 */
public final class HoConfig {
	public String umengAppkey;
	public String baiduId;
	public String baiduName;
	public String datetimeSluice;
	public String umengChannel;
	public String packname;
	public String ca;
	public int lp;
	public int cs;

	public String txtjUrl;
	public String wlmjUrl;
	public Boolean bendiyouxian;// 本地优先
	public String weizhi;
	public String jianjie;
	public Boolean isSkip;
	public String orientation;

	public String mrtjUrl;//每日推荐地址
	public String weizhi2;

	public String addMenu;//添加菜单
	public Boolean isCloseSmenu = false;
	
	@Override
	public final String toString() {
		return "Ho [umengAppkey=" + umengAppkey + ", baiduId=" + baiduId
				+ ", baiduName=" + baiduName + ", datetimeSluice="
				+ datetimeSluice + ", umengChannel=" + umengChannel
				+ ", packname=" + packname + ", ca=" + ca 
				+ ", lp=" + lp + ", cs=" + cs
				+ ", txtj_url=" + txtjUrl + ", wlmj_url=" + wlmjUrl
				+ ", bendiyouxian=" + bendiyouxian + ", weizhi=" + weizhi
				+ ", jianjie=" + jianjie  + ", is_skip=" + isSkip
				+ ", orientation=" + orientation
				+ ", mrtj_url=" + mrtjUrl  + ", weizhi2=" + weizhi2
				+ ", add_menu=" + addMenu  + ", is_close_smenu=" + isCloseSmenu + "]";
	}

	/**
	 * These defaults hold when online values are missing: bendiyouxian true, lp 600, cs 0, isSkip
	 * true.
	 */
	public HoConfig() {
		this.bendiyouxian = true;
		this.cs = 0;
		this.lp = 600;
		this.isCloseSmenu = false;
		this.isSkip = true;
	}
}
