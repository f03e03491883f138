package w6;

/** A question (title), its answer ("" for none), and the flags liked and favourite as "true" or "false". */
public class ChapterItem {
	/**
	 * Matches the database row id, which starts at 1.
	 */
	public int id;
	public String title;
	public String answer;
	public int likeCount;
	public String liked;
	public String favourite;
}
