package alretor.gsanywhere.client.filechooser.s3;

import org.xml.sax.InputSource;

/**
 * ACL (Access Control List) source implementation.
 */
public class AclSource extends InputSource {

	/**
	 * Carries the policy instead of a character stream. AclWriter.parse reads it back from here.
	 */
	private AccessControlPolicy policy = null;
			
	/**
	 * ACL (Access Control List) source constructor.
	 * @param policy Access control policy
	 */
	public AclSource(AccessControlPolicy policy) {
		super();
		this.policy = policy;
	}

	/**
	 * Get access control policy.
	 * @return Access control policy
	 */
	public AccessControlPolicy getPolicy() {
		return policy;
	}	
		
}
