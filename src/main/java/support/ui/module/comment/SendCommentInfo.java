package support.ui.module.comment;

/**
 * A comment to send on a book.
 */
public class SendCommentInfo {
	public String articleId;
	public String articleName;
	public String content;
}
