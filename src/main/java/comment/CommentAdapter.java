/*
 * Supplies rows built from a List of Comment to a list widget. getView inflates a row only when no
 * recycled view is passed in, caches its five child views in a ViewHolder stored as the view's
 * tag, and then calls bindItem to fill them from the Comment at that position. The list is kept by
 * reference, not copied. The ImageLoader is set up once in the constructor with no loading or
 * failure bitmap and no fade-in, and it loads each poster's picture.
 */
package comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.StringUtil;
import com.sybera.R;

import java.util.List;

import app.image.ImageLoader;

/** 评论列表适配器 */
public class CommentAdapter extends BaseAdapter {
	private static final String TAG = "CommentAdapter";
	private Context context;
	private List<Comment> comments;
	private ImageLoader imageLoader;

	public CommentAdapter(Context context, List<Comment> commentList) {
		this.context = context;
		this.comments = commentList;
		imageLoader = ImageLoader.getInstance(context);
		imageLoader.setLoadingBitmap(null);
		imageLoader.setFailedBitmap(null);
		imageLoader.setFadeIn(false);
	}

	/**
	 * Expects text and articleName to be non-null because both are trimmed. parseComments fills
	 * them with optString, which gives an empty string when the key is missing. postTime is in
	 * seconds, so 1000 seconds becomes 1,000,000 ms before formatting as hours and minutes.
	 */
	private void bindItem(ViewHolder viewHolder, Comment commentBean) {
		viewHolder.author.setText(commentBean.poster);
		viewHolder.time.setText(StringUtil.getFormatDate_HH_MM(commentBean.postTime * 1000));
		viewHolder.content.setText(commentBean.text.trim());
		viewHolder.source.setText("出自:《" + commentBean.articleName.trim() + "》");
		// The launcher icon is set before the load starts. A recycled row therefore never keeps
		// the previous row's picture while the new one loads, since the loader has no loading
		// bitmap.
		viewHolder.icon.setImageResource(R.drawable.cs_ic_launcher);
		imageLoader.display(viewHolder.icon, commentBean.picture);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot rather than the comment when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		L.d("getview() position = " + position);

		Comment commentBean = comments.get(position);
		ViewHolder viewholder;
		if (view == null) {
			viewholder = new ViewHolder();
			// Inflated with a null parent, so the layout params from the row's root element are
			// not applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_comment_uisuport, null);
			viewholder.author = (TextView) view.findViewById(R.id.comment_author_TV);
			viewholder.time = (TextView) view.findViewById(R.id.comment_time_TV);
			viewholder.content = (TextView) view.findViewById(R.id.comment_content_TV);
			viewholder.source = (TextView) view.findViewById(R.id.comefrom_TV);
			viewholder.icon = (ImageView) view.findViewById(R.id.comment_icon);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		bindItem(viewholder, commentBean);
		return view;
	}

	/**
	 * Holds the row's child views so that recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
		public TextView author;// 作者
		public TextView time;// 发言时间
		public TextView content;// 内容
		public TextView source;// 来源
		public ImageView icon;// 头像
	}
}
