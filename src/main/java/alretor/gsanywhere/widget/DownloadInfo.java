package alretor.gsanywhere.widget;

/**
 * This represents download information.
 */
public class DownloadInfo {

  /** Not defined download state. */
  public final static int STATE_UNKNOWN = -1;
  /** Idle download state. */
  public final static int STATE_IDLE = 0;
  /** Active download state. */
  public final static int STATE_ACTIVE = 1;
  /** Completed download state. */
  public final static int STATE_DONE = 2;

  /** Time stamp. */
  private long timestamp = -1L;
  /** Current state . */
  private int state = -1;
  /** Local path. */
  private String path = null;
  /** File title. */
  private String title = null;
  /** Remote file URL. */
  private String url = null;

  /** Message summary. */
  private String summary = null;
  /** Message description. */
  private String description = null;

  /** Count. */
  private int count = -1;

  /**
   * Default constructor.
   */
  public DownloadInfo() {
  }

  /**
   * @return the url
   */
  public String getUrl() {
    // Like every string field here, this starts as null and is returned as stored, so callers must
    // handle null.
    return url;
  }

  /**
   * @param count the count to set
   */
  public void setCount(int count) {
    this.count = count;
  }

  /**
   * @param timestamp the timestamp to set
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * @param url the url to set
   */
  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * @return the count
   */
  public int getCount() {
    // Returns -1 until setCount is first called.
    return count;
  }

  /**
   * @param state the state to set
   */
  public void setState(int state) {
    // There is no range check, so values other than the STATE_ constants are stored as given.
    this.state = state;
  }

  /**
   * @param path the path to set
   */
  public void setPath(String path) {
    this.path = path;
  }

  /**
   * @return the timestamp
   */
  public long getTimestamp() {
    // Returns -1 until setTimestamp is first called.
    return timestamp;
  }

  /**
   * @param title the title to set
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * @return the state
   */
  public int getState() {
    // Returns STATE_UNKNOWN (-1) until setState is first called.
    return state;
  }

  /**
   * @param summary the summary to set
   */
  public void setSummary(String summary) {
    this.summary = summary;
  }

  /**
   * @return the path
   */
  public String getPath() {
    return path;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @return the title
   */
  public String getTitle() {
    return title;
  }

  /**
   * @return the summary
   */
  public String getSummary() {
    return summary;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

}
