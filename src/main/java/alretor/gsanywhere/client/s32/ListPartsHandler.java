/*
 * SAX handler that turns a list-parts response into the upload's bucket, key, upload id and
 * storage class, plus a list of UploadPart objects in document order. Each start tag resets the
 * shared text buffer, and a Part start tag also opens a new UploadPart. The child end tags set
 * that part's fields, and the Part end tag adds it to the list. Text is kept only for the element
 * just closed, because any nested start tag discards the buffer.
 */
package alretor.gsanywhere.client.s32;

import java.util.ArrayList;
import java.util.List;

import alretor.gsanywhere.client.util.DebugLog;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ListPartsHandler extends DefaultHandler {
	
	public static final String XML_BUCKET = "Bucket";
	public static final String XML_UPLOAD_ID = "UploadId";
	public static final String XML_PART = "Part";
	public static final String XML_KEY = "Key";
	public static final String XML_STORAGE_CLASS = "StorageClass";
	public static final String XML_LAST_MODIFIED = "LastModified";
	public static final String XML_PART_NUMBER = "PartNumber";
	public static final String XML_ETAG = "ETag";
	public static final String XML_SIZE = "Size";
	
	private static final String LOG_TAG=ListPartsHandler.class.getName();
	
	private boolean reading=false;
	private StringBuffer buffer=null;

	private String key = null;
	private String bucket = null;
	private String uploadId = null;
	private String storageClass = null;
	private List parts = null;
	private UploadPart part = null;
	
	public ListPartsHandler() {
		super();
		parts=new ArrayList();
		part=null;
		bucket=null;
		key=null;
		bucket=null;
		uploadId=null;
		storageClass=null;
	}

	/**
	 * Returns -1 for null or non-numeric text and logs the parse failure, so a missing or bad Size
	 * or PartNumber shows up as -1 instead of an exception. For example, "5242880" gives 5242880
	 * and "abc" gives -1.
	 */
	private long parseLong(String value){
		long longvalue=-1;
		try {
			if(value!=null){
				longvalue=Long.parseLong(value);
			}
		} catch (NumberFormatException e){
			DebugLog.error(LOG_TAG, e.getMessage(), e);
		}
		return longvalue;
	}
	
	public List getParts() {
		return parts;
	}
	
	public String getKey() {
		return key;
	}

	public String getBucket() {
		return bucket;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if(reading && buffer!=null){
			buffer.append(new String(ch, start, length));
		}
	}

	public String getUploadId() {
		return uploadId;
	}

	public String getStorageClass() {
		return storageClass;
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if(localName.equalsIgnoreCase(XML_PART)){
			if(part!=null){
				parts.add(part);
				part=null;
			}
		} else if(localName.equalsIgnoreCase(XML_BUCKET)){
			if(buffer!=null){
				bucket=buffer.toString();
			}
		} else if(localName.equalsIgnoreCase(XML_UPLOAD_ID)){
			if(buffer!=null){
				uploadId=buffer.toString();
			}
		} else if(localName.equalsIgnoreCase(XML_KEY)){
			if(buffer!=null){
				key=buffer.toString();
			}
		} else if(localName.equalsIgnoreCase(XML_STORAGE_CLASS)){
			if(buffer!=null){
				storageClass=buffer.toString();
			}
		} else if(localName.equalsIgnoreCase(XML_LAST_MODIFIED) && buffer!=null && part!=null){
			part.setLastModified(buffer.toString());
		} else if(localName.equalsIgnoreCase(XML_ETAG) && buffer!=null && part!=null){
			part.setEtag(buffer.toString());
		} else if(localName.equalsIgnoreCase(XML_SIZE) && buffer!=null && part!=null){
			String str=buffer.toString();
			part.setSize(parseLong(str));
		} else if(localName.equalsIgnoreCase(XML_PART_NUMBER) && buffer!=null && part!=null){
			String str=buffer.toString();
			// The long is narrowed to int; a failed parse's -1 stays -1.
			part.setPartNumber((int)parseLong(str));
		}
		reading=false;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		buffer=new StringBuffer();
		reading=true;
		if(localName.equalsIgnoreCase(XML_PART)){
			part=new UploadPart();
		}
	}
}
