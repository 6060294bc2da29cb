/*
 * Parses a JSON response into a list of Comment records, one for each element of the array found
 * under "group", or under "data" when "group" is empty. Every field is read with an opt lookup, so
 * a missing key leaves 0 or an empty string in that field instead of failing the parse.
 * CommentAdapter then shows these records.
 */
package comment;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment {

	public String subject;
	public int articleId;
	/**
	 * CommentAdapter multiplies this value by 1000 to get the milliseconds its date formatter
	 * expects.
	 */
	public long postTime;// 秒数
	public long postDate;
	public String posterId;
	public String poster;// 昵称
	public String authorName;
	public String articleName;
	public String text;// 评论
	public String intro;
	public String caption;
	public String shortName;
	public long size;
	public String lastChapter;
	public String picture;

	/**
	 * Never returns null. Any failure is logged and the items added before it are kept, so input
	 * that is not a JSON object gives an empty list.
	 */
	public static ArrayList<Comment> parseComments(String json) {

		ArrayList<Comment> commentList = new ArrayList<Comment>();
		try {
			JSONObject job = new JSONObject(json);
			String group = job.optString("group");
			if (NullUtil.isNull(group)) {
				group = job.optString("data");
			}
			// The chosen value is parsed again as text, so it must itself be a JSON array literal.
			// If neither key holds one, the exception is caught below and the list stays empty.
			JSONArray jArray = new JSONArray(group);
			int len = jArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject itemObject = jArray.getJSONObject(i);
				Comment cmt = new Comment();
				cmt.articleId = itemObject.optInt("articleid");
				cmt.posterId = itemObject.optString("posterid");
				cmt.poster = itemObject.optString("poster");
				cmt.postDate = itemObject.optLong("postdate");
				cmt.postTime = itemObject.optLong("posttime");
				cmt.authorName = itemObject.optString("author");
				cmt.articleName = itemObject.optString("articlename");
				cmt.subject = itemObject.optString("subject");
				cmt.text = itemObject.optString("posttext");
				cmt.picture = itemObject.optString("pic");

				cmt.intro = itemObject.optString("intro");
				cmt.caption = itemObject.optString("caption");
				cmt.shortName = itemObject.optString("shortname");
				cmt.size = itemObject.optLong("size");
				cmt.lastChapter = itemObject.optString("lastchapter");
				commentList.add(cmt);
			}
		} catch (JSONException e) {
			MLog.w("CommentBean", "", e);
		} catch (Exception e) {
			MLog.w("CommentBean", "", e);
		}
		return commentList;
	}

}
