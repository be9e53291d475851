package udesk.core;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import udesk.core.utils.UdeskUtils;

public class UdeskHttpJsonUrl {

	private static boolean isHttpUrl(String url){
		boolean isHttpUrl = false;
		if (!TextUtils.isEmpty(url)) {
			isHttpUrl = url.contains(HTTP) || url.contains(HTTPS);
		}
		return isHttpUrl;
	}
	
	public static String buildUrl(String urlType, String domain, String api) {
		StringBuilder sb = new StringBuilder();
		sb.append("sign=").append(UdeskUtils.MD5(domain));
		if (isHttpUrl(urlType)) {
			return urlType + api + Question + sb.toString();
		} else {
			return HTTP + urlType + api + Question + sb.toString();
		}
	}

	/**
	 * 咨询url
	 */
	public static String getIMJsonUrl(String userId,String urlType, String domain) {
		// The only parameter is user_id; buildQuery with signing on turns it into
		// "?user_id=<encoded id>&sign=" followed by the MD5 of "user_id=<encoded id>&" plus
		// domain.
		Map<String, String> params = new HashMap<String, String>();
		params.put(EXT_USER_ID, userId);
		if (isHttpUrl(urlType)) {
			return urlType + UdeskCoreConst.Api.ImJson + buildQuery(params, true, domain);
		} else {
			return HTTP + urlType + UdeskCoreConst.Api.ImJson + buildQuery(params, true, domain);
		}
	}
	public static String getIMAgentJson(String userId, String urlType,
			String domain) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(EXT_USER_ID, userId);
		if (isHttpUrl(urlType)) {
			return urlType + UdeskCoreConst.Api.ImAgentJson
					+ buildQuery(params, true, domain);
		} else {
			return HTTP + urlType + UdeskCoreConst.Api.ImAgentJson
					+ buildQuery(params, true, domain);
		}

	}

	/**
	 * 客户资料url
	 */
	public static String getCustomersJsonUrl(String urlType, String domain) {
		return buildUrl(urlType, domain, UdeskCoreConst.Api.ImCustomersJson);
	}

	/**
	 * 自定义栏
	 */
	public static String getUserFieldJsonUrl(String urlType, String domain) {
		return buildUrl(urlType, domain, UdeskCoreConst.Api.UserFieldsJson);
	}

	/**
	 * 机器人API
	 */
	public static String gettrobotJsonUrl(String urlType, String domain) {
		return buildUrl(urlType, domain, UdeskCoreConst.Api.RobotJson);
	}

	/**
	 * 设备API
	 */
	public static String getDevicesJsonUrl(String urlType, String domain) {
		return buildUrl(urlType, domain, UdeskCoreConst.Api.DevicesJson);
	}

	/**
	 * 知识库文章列表
	 */
	public static String getListArticlesJsonUrl(String urlType, String domain) {
		// Unlike buildUrl, the domain's MD5 is appended straight after the path constant with no
		// "?sign=" added here, so any separator comes from that constant.
		if (isHttpUrl(urlType)) {
			return urlType + UdeskCoreConst.Api.ArticlesJson
					+ UdeskUtils.MD5(domain);
		} else {
			return HTTP + urlType + UdeskCoreConst.Api.ArticlesJson
					+ UdeskUtils.MD5(domain);
		}
	}

	/**
	 * 帮助中心文章查询API
	 */
	public static String getArticlesSearchJsonUrl(String keyword,
			String urlType, String domain) {
		StringBuilder sb = new StringBuilder();
		// The hash covers the raw keyword, before it is URL-encoded for the query, then "&" and
		// domain: keyword "k" with domain "d" hashes "q=k&d".
		String toMD5 = Q + keyword + Sign + domain;
		// A null keyword becomes the text "null", both here and in the hashed string above.
		String encodedKeyword = encodeQueryValue(keyword);
		if (isHttpUrl(urlType)) {
			return sb.append(urlType).append(UdeskCoreConst.Api.ArticlesSearchJson)
					.append(Question).append(Q).append(encodedKeyword)
					.append("&sign=")
					.append(UdeskUtils.MD5(toMD5)).toString();
		} else {
			return sb.append(HTTP).append(urlType)
					.append(UdeskCoreConst.Api.ArticlesSearchJson).append(Question).append(Q)
					.append(encodedKeyword).append("&sign=")
					.append(UdeskUtils.MD5(toMD5)).toString();
		}

	}

	/**
	 * 知识库内容
	 */
	public static String getArticlesContentJsonUrl(int articleId,
			String urlType, String domain) {
		if (isHttpUrl(urlType)) {
			// The article path is written inline rather than taken from UdeskCoreConst.Api; the
			// signature is the domain's MD5, as in buildUrl.
			return urlType + "/api/v1/articles/" + articleId
					+ ".json?sign=" + UdeskUtils.MD5(domain);
		} else {
			return HTTP + urlType + "/api/v1/articles/" + articleId
					+ ".json?sign=" + UdeskUtils.MD5(domain);
		}
	}

	/**
	 * 客户信息
	 */
	public static String getV3customers(String domain) {
		// The V3 getters treat domain as the base address and add no signature.
		if (isHttpUrl(domain)) {
			return domain + UdeskCoreConst.Api.V3customers;
		} else {
			return HTTP + domain + UdeskCoreConst.Api.V3customers;
		}
	}

	/**
	 * 客服返回状态信息
	 */
	public static String getV3Status(String domain) {
		if (isHttpUrl(domain)) {
			return domain + UdeskCoreConst.Api.V3Status;
		} else {
			return HTTP + domain + UdeskCoreConst.Api.V3Status;
		}
	}
	
	/**
	 * 客服组信息
	 */
	public static String getV3ImGroupUrl(String domain) {
		if (isHttpUrl(domain)) {
			return domain + UdeskCoreConst.Api.V3IMGROUP;
		} else {
			return HTTP + domain + UdeskCoreConst.Api.V3IMGROUP;
		}
	}

	/**
	 * 客服信息
	 */
	public static String getV3AgentJsonUrl(String domain) {
		if (isHttpUrl(domain)) {
			return domain + UdeskCoreConst.Api.V3AgentJson;
		} else {
			return HTTP + domain + UdeskCoreConst.Api.V3AgentJson;
		}
	}

	/**
	 * 会后满意度
	 */
	public static String getV3SurveyVoteJsonUrl(String domain) {
		if (isHttpUrl(domain)) {
			return domain + UdeskCoreConst.Api.V3SURVEYVOTE;
		} else {
			return HTTP + domain + UdeskCoreConst.Api.V3SURVEYVOTE;
		}
	}

	/**
	 * 会中短调查
	 */
	public static String getV3ImSurveyJsonUrl(String domain) {
		if (isHttpUrl(domain)) {
			return domain + UdeskCoreConst.Api.V3IM_SURVEY;
		} else {
			return HTTP + domain + UdeskCoreConst.Api.V3IM_SURVEY;
		}
	}

	
	private static final String Sign = "&";
	private static final String Q = "q=";
	private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
	private static final String Question = "?";
	private static final String EXT_USER_ID = "user_id";

	/**
	 * String.valueOf turns null into "null"; if UTF-8 is reported unsupported, the unencoded text
	 * is returned.
	 */
	private static String encodeQueryValue(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text;
		}
	}

	/**
	 * With isSign, pairs follow the key order set by ParamKeyComparator and each ends with "&".
	 * The hash covers that string plus domain, then "?" goes in front and "sign=" goes after the
	 * last "&". For {user_id: "7"} and domain "d", "user_id=7&" is hashed as "user_id=7&d", giving
	 * "?user_id=7&sign=<MD5>". Empty or null params hash the domain alone and give "?sign=<MD5>".
	 */
	private static String buildQuery(Map<String, String> params, boolean isSign,
			String domain) {
		if (isSign) {
			StringBuilder sb = new StringBuilder();
			if ((params == null) || (params.isEmpty())) {
			} else {
				String[] key = new String[params.size()];
				int m = 0;
				Iterator<String> keyIterator = params.keySet().iterator();
				while (keyIterator.hasNext()) {
					String keyStr = keyIterator.next();
					key[m] = keyStr;
					m++;
				}
				// keys are sorted so the signature is stable
				Arrays.sort(key, new ParamKeyComparator());
				if ((key != null) && (key.length > 0)) {
					try {
						for (int j = 0; j < key.length; j++) {
							sb.append(key[j])
									.append('=')
									.append(URLEncoder.encode(params.get(key[j]),
											"UTF-8")).append('&');
						}
					} catch (UnsupportedEncodingException e) {
						// If encoding fails, the pairs appended so far stay in the builder and are
						// still signed.
						e.printStackTrace();
					}
				}
			}
			String toMD5 = sb.toString() + domain;
			StringBuilder end = sb.insert(0, Question)
					.append("sign=").append(UdeskUtils.MD5(toMD5));
			return end.toString();
		} else {
			// Without signing, no sign value is added, and empty or null params give an empty
			// string.
			if ((params == null) || (params.isEmpty())) {
				return "";
			} else {
				StringBuilder sb = new StringBuilder(Question);
				Set<String> keys = params.keySet();
				try {
					for (String key : keys) {
						sb.append(key).append('=')
								.append(URLEncoder.encode(params.get(params.get(key)), "UTF-8"))
								.append('&');
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Removes the "&" left after the last pair.
				sb.deleteCharAt(sb.length() - 1);
				return sb.toString();
			}
		}
	}
}
