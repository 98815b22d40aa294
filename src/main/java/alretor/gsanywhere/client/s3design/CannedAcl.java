/*
 * Holds an S3 canned ACL name together with optional owner and grantee details; only the ACL
 * setter checks its input, and the other fields are plain holders that keep whatever is passed.
 */
package alretor.gsanywhere.client.s3design;

public class CannedAcl {
  private String ownerId = null;
  private String granteeId = null;
  private String granteeName = null;
  private String granteeEmail = null;
  /**
   * Stays null until setAcl is called; after that it is never null, because setAcl falls back to
   * the private ACL.
   */
  private String acl = null;
  
  public static final String ACL_PRIVATE = "private";
  public static final String ACL_PUBLIC_READ = "public-read";
  public static final String ACL_PUBLIC_READ_WRITE = "public-read-write";
  public static final String ACL_AUTHENTICATED_READ = "authenticated-read";
  
  public String getAcl() {
    return acl;
  }

  /**
   * The value is kept exactly as passed when it matches one of the four names ignoring case, so
   * "PUBLIC-READ" is stored in upper case, while null or an unknown name such as "bogus" becomes
   * "private".
   */
  public void setAcl(String acl) {
    if(acl != null && (
        acl.equalsIgnoreCase(ACL_PRIVATE) ||
        acl.equalsIgnoreCase(ACL_PUBLIC_READ) ||
        acl.equalsIgnoreCase(ACL_PUBLIC_READ_WRITE) ||
        acl.equalsIgnoreCase(ACL_AUTHENTICATED_READ) 
        )){
      this.acl = acl;      
    } else {
      this.acl = CannedAcl.ACL_PRIVATE;
    }
  }

  public String getGranteeEmail() {
    return granteeEmail;
  }

  public void setGranteeEmail(String granteeEmail) {
    this.granteeEmail = granteeEmail;
  }

  public String getGranteeName() {
    return granteeName;
  }

  public void setGranteeName(String granteeName) {
    this.granteeName = granteeName;
  }

  public String getGranteeId() {
    return granteeId;
  }

  public void setGranteeId(String granteeId) {
    this.granteeId = granteeId;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }
  
}
