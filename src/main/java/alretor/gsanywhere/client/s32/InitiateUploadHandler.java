/*
 * SAX handler that records the text of the UploadId element from an upload-initiation response.
 * Start tags reset the buffer, characters append while reading, and the matching end tag stores
 * the text, ignoring case.
 */
package alretor.gsanywhere.client.s32;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class InitiateUploadHandler extends DefaultHandler {
	
	public static final String XML_UPLOAD_ID = "UploadId";
	private boolean reading=false;
	private StringBuffer buffer=null;
	
	private String uploadId=null;

	public InitiateUploadHandler() {
		super();
		uploadId=null;
	}
	
	public String getUploadId() {
		return uploadId;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if(reading && buffer!=null){
			buffer.append(new String(ch, start, length));
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		// If several UploadId elements occur, the last one wins.
		if(localName.equalsIgnoreCase(XML_UPLOAD_ID)){
			if(buffer!=null){
				uploadId=buffer.toString();
			}
		} 
		reading=false;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		buffer=new StringBuffer();
		reading=true;
	}
}
