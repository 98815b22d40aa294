/*
 * SAX handler that rebuilds an access control policy from ACL XML. startElement resets the text
 * buffer, and for Owner and Grantee it also clears the per-entry fields. endElement stores leaf
 * text (ID, DisplayName, URI, Permission) in those fields. When Owner, Grantee or Grant closes, it
 * builds Grantee objects from them. The policy object exists only after an AccessControlPolicy
 * element has started, so Owner and Grant elements must come inside it.
 */
package alretor.gsanywhere.client.filechooser.s3;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The ACL parser class.
 */
public class AclParser extends DefaultHandler{
	
	// XML Schema
	public static final String NS_ACCESS_CONTROL_POLICY = "AccessControlPolicy";
	public static final String OWNER_TAG = "Owner";
	public static final String ID_TAG = "ID";
	public static final String DISPLAY_NAME_TAG = "DisplayName";
	public static final String ACL_TAG = "AccessControlList";
	public static final String GRANT_TAG = "Grant";
	public static final String GRANTEE_TAG = "Grantee";
	public static final String PERMISSION_TAG = "Permission";
	public static final String URI_TAG = "URI";
	public static final String XSI_TYPE_ATTR = "xsi:type";

	private String ownerId = null;
	private String ownerName = null;
	private String uri = null;
	private String xsiType = null;
	private String permission = null;
	private Grantee grantee = null;
	
	private boolean reading = false;
	private StringBuffer textBuffer = null;

	private AccessControlPolicy policy = null;

	/**
	 * Constructor.
	 */
	public AclParser() {
		super();
	}

	/**
	 * @return the policy
	 */
	public AccessControlPolicy getPolicy() {
		return policy;
	}
	
	/**
	 * Text is collected only between a start tag and the next end tag. Text that follows a closing
	 * child tag is dropped, because reading is cleared there.
	 */
	public void characters(char cc[],int start,int length){
		if(reading && textBuffer!=null){
			textBuffer.append(new String(cc,start,length));
		}
	}

	public void endElement(String namespaceURI,String localName,String qName){
		if(localName.equalsIgnoreCase(ID_TAG)){
			if(textBuffer!=null){
				this.ownerId = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(DISPLAY_NAME_TAG)){
			if(textBuffer!=null){
				this.ownerName = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(URI_TAG)){
			if(textBuffer!=null){
				this.uri = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(PERMISSION_TAG)){
			if(textBuffer!=null){
				this.permission = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(OWNER_TAG)){
			// Without an xsi:type attribute, the entry defaults to CanonicalUser.
			if(this.xsiType==null){
				this.xsiType = "CanonicalUser";
			}
			Grantee owner = new Grantee(this.ownerName, this.ownerId, this.uri, this.xsiType);
			policy.setOwner(owner);
		}
		else if(localName.equalsIgnoreCase(GRANTEE_TAG)){
			if(this.xsiType==null){
				this.xsiType = "CanonicalUser";
			}
			// The grantee is kept until its Grant closes, so that the Permission text read after
			// the Grantee element can be attached to it.
			this.grantee = new Grantee(this.ownerName, this.ownerId, this.uri, this.xsiType);
		}
		else if(localName.equalsIgnoreCase(GRANT_TAG)){
			// A Grant with no preceding Grantee adds nothing to the policy.
			if(this.grantee!=null){
				this.grantee.setPermission(this.permission);
				policy.getGrants().add(this.grantee);
			}
		}
		reading = false;
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) {
		// Each element gets a fresh buffer, so only the text of the innermost open element reaches
		// its end tag.
		this.textBuffer = new StringBuffer();
        reading = true;
        if(localName.equalsIgnoreCase(NS_ACCESS_CONTROL_POLICY)){
        	this.policy = new AccessControlPolicy();
		}
		else if(localName.equalsIgnoreCase(GRANTEE_TAG) || localName.equalsIgnoreCase(OWNER_TAG)){
			this.xsiType = null;
			this.ownerName = null;
			this.ownerId = null;
			this.uri = null;
			this.permission = null;
			this.grantee = null;
			if(attributes!=null){
				this.xsiType = attributes.getValue(XSI_TYPE_ATTR);
			}
		}
	}

}
