/*
 * Turns an access control policy back into ACL XML by acting as an XML reader. parse ignores real
 * input and takes the policy from an AclSource. It then emits SAX events for Owner, followed by
 * one Grant per grantee holding its Grantee and Permission, to whatever content handler is set.
 * The element names are the same constants AclParser reads, so its output can be parsed back.
 */
package alretor.gsanywhere.client.filechooser.s3;

import java.util.Iterator;
import java.util.List;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * The ACL writer class.
 */
public class AclWriter extends XMLFilterImpl{

	/**
	 * Constructor.
	 */
	public AclWriter() {
		super();
	}
	
	private void writeText(String text,ContentHandler handler) throws SAXException{
		if(text!=null){
			char[] cc = text.toCharArray();
			handler.characters(cc, 0, cc.length);
		}
	}
	
	private void writeGrantee(Grantee grantee,ContentHandler handler) throws SAXException{
		if(grantee!=null){
			String uri = grantee.getUri();
			String name = grantee.getDisplayName();
			String id = grantee.getId();
			// Null or empty fields are skipped, so a grantee with no URI writes no URI element.
			if(uri!=null && uri.length()>0){
				handler.startElement("", "", AclParser.URI_TAG, null);
				writeText(uri,handler);
				handler.endElement("", "", AclParser.URI_TAG);
			}
			if(id!=null && id.length()>0){
				handler.startElement("", "", AclParser.ID_TAG, null);
				writeText(id,handler);
				handler.endElement("", "", AclParser.ID_TAG);
			}
			if(name!=null && name.length()>0){
				handler.startElement("", "", AclParser.DISPLAY_NAME_TAG, null);
				writeText(name,handler);
				handler.endElement("", "", AclParser.DISPLAY_NAME_TAG);
			}
		}
	}
	
	public void parse(InputSource input) throws SAXException{
		// The input must be an AclSource; any other InputSource fails this cast.
		AccessControlPolicy policy = ((AclSource)input).getPolicy();
		ContentHandler handler = getContentHandler();
		handler.startDocument();
		handler.startElement("", "", AclParser.NS_ACCESS_CONTROL_POLICY, null);		
		handler.startElement("", "", AclParser.OWNER_TAG, null);
		writeGrantee(policy.getOwner(),handler);
		handler.endElement("", "", AclParser.OWNER_TAG);
		handler.startElement("", "", AclParser.ACL_TAG, null);
		List grants = policy.getGrants();
		// An empty or null grant list still writes an empty AccessControlList element.
		if(grants!=null && grants.size()>0){
			Iterator it = grants.iterator();
			while(it.hasNext()){
				Grantee grant = (Grantee)it.next();
				handler.startElement("", "", AclParser.GRANT_TAG, null);
				AttributesImpl attrs = new AttributesImpl();
				String xsiType = grant.getType();
				// Each Grantee declares the XML Schema instance namespace itself, so its xsi:type
				// attribute can resolve.
				attrs.addAttribute("http://www.w3.org/2001/XMLSchema-instance", "xmlns:xsi", "xmlns:xsi", "CDDATA", "http://www.w3.org/2001/XMLSchema-instance");
				attrs.addAttribute(null, "", AclParser.XSI_TYPE_ATTR, "CDDATA", xsiType);
				handler.startElement("", "", AclParser.GRANTEE_TAG, attrs);
				writeGrantee(grant,handler);
				handler.endElement("", "", AclParser.GRANTEE_TAG);
				handler.startElement("", "", AclParser.PERMISSION_TAG, null);
				writeText(grant.getPermission(),handler);
				handler.endElement("", "", AclParser.PERMISSION_TAG);
				handler.endElement("", "", AclParser.GRANT_TAG);
			}
		}
		handler.endElement("", "", AclParser.ACL_TAG);
		handler.endElement("", "", AclParser.NS_ACCESS_CONTROL_POLICY);
		handler.endDocument();
	}	

}
