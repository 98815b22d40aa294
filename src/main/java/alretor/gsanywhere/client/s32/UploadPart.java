/*
 * Holds one part entry from a list-parts response: its number, last-modified text, ETag and size.
 * A value of -1 or null means the field was never set or could not be parsed.
 */
package alretor.gsanywhere.client.s32;

public class UploadPart {
	private int partNumber=-1;
	private String lastModified=null;
	private String etag=null;
	private long size=-1;
	public int getPartNumber() {
		return partNumber;
	}
	public void setPartNumber(int partNumber) {
		this.partNumber = partNumber;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	public String getLastModified() {
		return lastModified;
	}
	public void setEtag(String etag) {
		this.etag = etag;
	}
	public String getEtag() {
		return etag;
	}
	public long getSize() {
		return size;
	}
}
