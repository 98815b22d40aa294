/*
 * SAX handler that pulls the text of the Code and Message elements out of an error response body.
 * Each start tag resets the text buffer, and character data is appended until the next end tag.
 * That end tag stores the text when its local name matches either element, ignoring case.
 */
package alretor.gsanywhere.client.s32;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ErrorResponseHandler extends DefaultHandler {
	
	public static final String XML_CODE = "Code";
	public static final String XML_MESSAGE = "Message";
	
	private boolean reading=false;
	private StringBuffer buffer=null;
	
	private String code=null;
	private String message=null;
	
	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if(reading && buffer!=null){
			buffer.append(new String(ch, start, length));
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if(localName.equalsIgnoreCase(XML_CODE)){
			if(buffer!=null){
				code=buffer.toString();
			}
		} else if(localName.equalsIgnoreCase(XML_MESSAGE)){
			if(buffer!=null){
				message=buffer.toString();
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
