/*
 * Plain holder of five string fields describing one item: id, title, cover, url and summary.
 */
package comment;

public class ItemInfo {
	public String id;
	public String title;
	public String cover;
	public String url;
	public String summary;
}
