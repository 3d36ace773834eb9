/*
 * Holds one ad creative parsed into typed fields from a JSON object with short keys such as cid,
 * curl and purl. Missing keys leave strings empty and numbers 0, and the flags are true only for
 * the value 1. The nested subCreative is parsed recursively into another AdInfo. toString prints
 * every field, including the nested creative and both monitor URL arrays.
 */
package app.cast.browse.model;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo {

	private String adSessionId;
	private String area;
	private int creativeId; //素材创意Id
	private int creativeType;
	private String clickUrl; // 广告点击地址
	private int duration; //素材有效时长
	private boolean effective;
	private int entTime; //素材广告结束时间
	private int fileTime;
	private int fileSize;
	private boolean interactive;
	private int loadSecond;
	private String md5;
	private int platformType;
	private boolean precise;
	private int playType;
	private String impUrl; //曝光检测地址
	private int startShowTime; //素材开始展示时间
	private int startTime; //素材广告开始时间
	private AdInfo subCreative;
	private String sourceUrl; //原始地址
	private int type; //广告类型
	private String[] thirdpartyCkMonitorUrls;
	private String title;
	private int showTextPosition; //文字叠加类广告展示位置
	private String[] thirdpartyPvMonitorUrls;
	private String txt; //文字类广告主显示文字
	private String version;
	private int linkPosition; //链接类广告(二维码+文字)展示位置
	private int linkShowType; //链接类广告(二维码+文字)要展示的按钮
	private int linkType; //链接类广告(二维码+文字)展示形式
	
	/**
	 * Parsing runs in the constructor, so a null JSON object throws here.
	 */
	public AdInfo(JSONObject json) {
		parse(json);
	}
	
	public String getAdSessionId() {
		return adSessionId;
	}

	public int getCreativeId() {
		return creativeId;
	}

	public AdInfo getSubCreative() {
		return subCreative;
	}

	@Override
	public String toString() {
		return "AdInfo{" +
				"adSessionId='" + adSessionId + '\'' +
				", area='" + area + '\'' +
				", creativeId=" + creativeId +
				", creativeType=" + creativeType +
				", clickUrl='" + clickUrl + '\'' +
				", duration=" + duration +
				", isEffective=" + effective +
				", entTime=" + entTime +
				", fileTime=" + fileTime +
				", fileSize=" + fileSize +
				", isInteractive=" + interactive +
				", loadSecond=" + loadSecond +
				", md5='" + md5 + '\'' +
				", platformType=" + platformType +
				", isPrecise=" + precise +
				", playType=" + playType +
				", impUrl='" + impUrl + '\'' +
				", startShowTime=" + startShowTime +
				", startTime=" + startTime +
				", subCreative=" + subCreative +
				", sourceUrl='" + sourceUrl + '\'' +
				", type=" + type +
				", thirdpartyCkMonitorUrls=" + Arrays.toString(thirdpartyCkMonitorUrls) +
				", title='" + title + '\'' +
				", showTextPosition=" + showTextPosition +
				", thirdpartyPvMonitorUrls=" + Arrays.toString(thirdpartyPvMonitorUrls) +
				", txt='" + txt + '\'' +
				", version='" + version + '\'' +
				", linkPosition=" + linkPosition +
				", linkShowType=" + linkShowType +
				", linkType=" + linkType +
				'}';
	}

	/**
	 * Reads each field with the opt methods, which return "" or 0 for absent keys instead of
	 * throwing. A second call overwrites the scalar fields, but subCreative and the two URL arrays
	 * keep their earlier values when the new JSON lacks them.
	 */
	public void parse(final JSONObject json) {


		adSessionId = json.optString("ads");
		area = json.optString("area");
		creativeId = json.optInt("cid");
		creativeType = json.optInt("ct");
		clickUrl = json.optString("curl");
		duration = json.optInt("d");
		// Only 1 counts as true, so a missing key (0) and a 2 both give false. The same rule
		// applies to itc and precise.
		effective = json.optInt("ef") == 1;
		entTime = json.optInt("et");
		fileTime = json.optInt("filetime");
		fileSize = json.optInt("fs");
		interactive = json.optInt("itc") == 1;
		loadSecond = json.optInt("lse");
		md5 = json.optString("md5");
		platformType = json.optInt("platformtype");
		precise = json.optInt("precise") == 1;
		playType = json.optInt("playtype");
		impUrl = json.optString("purl");
		startShowTime = json.optInt("showt");

		startTime = json.optInt("st");

		JSONObject subCreativeJSON = json.optJSONObject("subCreative");
		// An absent or empty subCreative object leaves the field null, so callers of
		// getSubCreative must handle null.
		if (subCreativeJSON != null && subCreativeJSON.length() > 0) {
			subCreative = new AdInfo(subCreativeJSON);
		}

		sourceUrl = json.optString("surl");
		type = json.optInt("t");
		JSONArray thirdpartyCkMonitorUrlArray = json.optJSONArray("tcurl");
		// The array stays null, not empty, when tcurl is missing or has no elements. Each element
		// is read with optString, so a number entry becomes its string form.
		if (thirdpartyCkMonitorUrlArray != null && thirdpartyCkMonitorUrlArray.length() > 0) {
			int l = thirdpartyCkMonitorUrlArray.length();
			thirdpartyCkMonitorUrls = new String[l];
			for (int i = 0; i < l; i++) {
				thirdpartyCkMonitorUrls[i] = thirdpartyCkMonitorUrlArray.optString(i);
			}
		}

		title = json.optString("title");
		showTextPosition = json.optInt("tpos");
		JSONArray thirdpartyPvMonitorUrlArray = json.optJSONArray("tpurl");
		// Same rule as tcurl: the array is null unless tpurl has elements.
		if (thirdpartyPvMonitorUrlArray != null && thirdpartyPvMonitorUrlArray.length() > 0) {
			int l = thirdpartyPvMonitorUrlArray.length();
			thirdpartyPvMonitorUrls = new String[l];
			for (int i = 0; i < l; i++) {
				thirdpartyPvMonitorUrls[i] = thirdpartyPvMonitorUrlArray.optString(i);
			}

		}

		txt = json.optString("txt");
		version = json.optString("version");
		linkPosition = json.optInt("lpos");

		linkShowType = json.optInt("lst");
		linkType = json.optInt("lt");
	}
}
