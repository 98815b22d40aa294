/*
 * Uploads one file to S3 with a browser-style multipart POST form. sendContent collects the form
 * fields and builds a JSON policy that expires fifteen minutes from now, adding a condition for
 * each optional field it sends. The shared config base64-encodes and signs that policy. The file
 * stream is appended as the last part, and the form is posted to a bucket-prefixed host. A policy
 * or signature passed in the parameters replaces the computed one, and non-2xx statuses are handed
 * to handleResponseError.
 */
package alretor.gsanywhere.client.s32;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import alretor.gsanywhere.client.core.ProgressInputStream;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.http.StreamEntity;
import alretor.gsanywhere.client.s3.S3Settings;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/** The task for RESTPOST transfer to S3. */
public class PostUploader extends AbstractS3Uploader {
	
	/** Amazon s3 policy*/
	public static final String S3_POLICY = "s3policy";
	
	/** Amazon s3 signature*/
	public static final String S3_SIGNATURE = "s3signature";
	
	/*
	 * Logger
	*/
	private static final String LOG_TAG=PostUploader.class.getName();

	/** {@inheritDoc} */
	@Override
	public void start2() {
		DebugLog.info(LOG_TAG, "S3 RESTPOSTUpload");
		super.start2();
	}

	/** {@inheritDoc} */
	@Override
	@SuppressWarnings("rawtypes")
	public byte[] sendContent(FileItem file, HashMap params, URL url,
			String destinationFileName) throws TransferException {
		super.setComment("UTF-8");
		
		String bucket=getConfig().getBucket();
		// An absent bucket becomes empty so the policy and host building below never see null. An
		// empty bucket also makes host.startsWith true, which leaves the URL unprefixed.
		if(bucket==null){
			bucket="";
		}
		
		/* Policy if specified */
		String policy=(String) getParameters(null).get(S3_POLICY);
		
		/* Signature if specified */
		String signature=(String) getParameters(null).get(S3_SIGNATURE);
		
		// Each of these parameter values adds its form field and policy condition only when it is
		// non-empty and the config supplies a header name for it.
		String securitytoken=(String)getParameters(null).get(S3Settings.S3_SECURITY_TOKEN);
		String storageclass=(String)getParameters(null).get(S3Settings.S3_STORAGE_CLASS);
		String encryption=(String)getParameters(null).get(S3Settings.S3_SERVER_ENCRYPTION);

		// Preconfigured HTTP header
		String contentdisposition=contentDispositionHeader(destinationFileName);

		/* Multi-part data request containing file data */
		MultipartEntity multipart=new MultipartEntity();
		
		/* Add AWS Access key*/
		String accessKey=this.getConfig().getAccessKey();
		// Without an access key, the policy and signature fields are skipped further down as well,
		// and the form is sent without them.
		if(accessKey!=null && accessKey.length()>0){
			try {
				multipart.addPart("AWSAccessKeyId", new StringBody(accessKey));
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
		}

		StringBuffer policybuffer=new StringBuffer();
		long currenttime=0;
		// Expiration is computed in GMT as now plus 900000 ms, i.e. 15 minutes. A request at
		// 10:00:00 GMT gets a policy expiring at 10:15:00 GMT, in the format the config produces.
		Calendar calendar=Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		currenttime=calendar.getTimeInMillis();
		currenttime+=900000;
		calendar.setTimeInMillis(currenttime);
		String str15min=getConfig().formatTimestamp(calendar);
		policybuffer.append("{ \"expiration\": \"").append(str15min).append("\",");
		// Entries are comma-joined by position: the acl and bucket entries end with a comma, and
		// each later optional entry starts with one. The array therefore stays well-formed
		// whichever optional parts are present.
		policybuffer.append("\"conditions\": [");
		/* Permission */
		if(this.getConfig().getSecurityToken()!=null && this.getConfig().getSecurityToken().length()>0){
			/* Add acl */
			try {
				multipart.addPart("acl", new StringBody(this.getConfig().getSecurityToken()));
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			policybuffer.append("{\"acl\": \"").append(this.getConfig().getSecurityToken()).append("\"},");
		}
	
		/* Add file key (destination file) */
		try {
			// The key field is always sent, and the policy requires only that the key start with
			// this name.
			multipart.addPart("key", new StringBody(destinationFileName));
		} catch (UnsupportedEncodingException e) {
			DebugLog.error(LOG_TAG, e.getMessage(), e);
		}
		
		policybuffer.append("{\"bucket\": \"").append(bucket).append("\"},");
		policybuffer.append("[\"starts-with\", \"$key\", \"").append(destinationFileName).append("\"]");

		/* Content type */
		String contenttype=file.getPath();
		if(contenttype==null){
			contenttype=this.getFileChooser().getContentTypeFor(file.getLabel());
		}
		// Final fallback. After it contenttype cannot be null, so the content-type field and its
		// policy condition are always added.
		if(contenttype==null){
			contenttype="application/octet-stream";
		}

		/* Add content-type (optional) */
		if(contenttype!=null){
			try {
				multipart.addPart("content-type", new StringBody(contenttype));
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			policybuffer.append(",[\"starts-with\", \"$Content-Type\", \"").append(contenttype).append("\"]");
		}
		
		/* Add content-disposition (optional) */
		if(contentdisposition!=null && contentdisposition.length()>0){
			try {
				multipart.addPart("content-disposition", new StringBody(contentdisposition));
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			policybuffer.append(",[\"starts-with\", \"$Content-Disposition\", \"").append(contentdisposition).append("\"]");
		}
		
		/* Storage Class */
		if(storageclass!=null && storageclass.length()>0 && getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER")!=null){
			/* Add storage class */
			try {
				StringBody body=new StringBody(storageclass);
				// The form field takes the name the config maps this header key to, and the policy
				// condition below uses the same name, so field and condition stay matched. The
				// encryption and security-token blocks follow the same pattern.
				multipart.addPart(getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER"),body);
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			policybuffer.append(",{\"").append(getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER")).append("\": \"").append(storageclass).append("\"}");
		}
		
		/* Add server side encryption */
		if(encryption!=null && encryption.length()>0 && getConfig().getHeaderName("AMAZON_ENCRYPTION_HEADER")!=null){
			/* Add encryption */
			try {
				StringBody body=new StringBody(encryption);
				multipart.addPart(getConfig().getHeaderName("AMAZON_ENCRYPTION_HEADER"),body);
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			policybuffer.append(",{\"").append(getConfig().getHeaderName("AMAZON_ENCRYPTION_HEADER")).append("\": \"").append(encryption).append("\"}");
		}	
			
		/* Add security token if specified (temporary session credentials) */
		if(securitytoken!=null && securitytoken.length()>0 && getConfig().getHeaderName("AMAZON_SECURITY_HEADER")!=null){
			try {
				StringBody body=new StringBody(securitytoken);
				multipart.addPart(getConfig().getHeaderName("AMAZON_SECURITY_HEADER"),body);
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			policybuffer.append(",{\"").append(getConfig().getHeaderName("AMAZON_SECURITY_HEADER")).append("\": \"").append(securitytoken).append("\"}");
		}
		policybuffer.append("] }");
		String buffer=policybuffer.toString();
		buffer=getConfig().encodeBase64(buffer);
		// A caller-supplied policy replaces the computed one entirely. Because buffer is
		// reassigned, the signature below is computed over whichever policy is actually sent.
		if(policy!=null && policy.length()>0){
			buffer=policy;
		}
		String mypolicy=buffer;
		
		if(accessKey!=null && accessKey.length()>0){
			try {
				multipart.addPart("policy", new StringBody(mypolicy));
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
		}
		
		String policysignature=getConfig().signString(buffer);	
		// A caller-supplied signature overrides the computed one. A null from signString with no
		// override becomes an empty signature field.
		if(signature!=null && signature.length()>0){
			policysignature=signature;
		}
		if(policysignature==null){
			policysignature="";
		}
		if(accessKey!=null && accessKey.length()>0){
			try {
				multipart.addPart("signature", new StringBody(policysignature));
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
		}

		/* Prefix host with bucket if needed */
		String strurl=this.uploadUrl;
		
		String host=url.getHost();	
		if(!host.startsWith(bucket)){
			strurl=url.getProtocol()+"://"+bucket+"."+url.getHost()+url.getFile();
		}
			
		httpRequest=new HttpPost(strurl);
		
		HttpResponse httpResponse=null;
		/* Resume offset, unused */
		final long startByteIndex=-1;
		try{
			/* Setup transfer headers */
			if(startByteIndex>0 && startByteIndex<file.getSize()){
				httpRequest.setHeader("Content-Range", "bytes "+startByteIndex+"-"+(file.getSize()-1)+"/"+file.getSize());
			}
			/* On-fly encryption header */
			if(params!=null){
				// In on-the-fly chunk mode, only the onflyrange value sets Content-Range from the
				// offset and size parameters. For example, offset 0 and size 1000 on a 5000-byte
				// file give "bytes 0-999/5000".
				String flymode=(String)params.get(CHUNK_ON_FLY_KEY);
				if(flymode!=null){
					long offset=parseLong((String)params.get(CHUNK_ON_FLY_OFFSET_KEY));
					long size=parseLong((String)params.get(CHUNK_ON_FLY_SIZE_KEY));
					if(flymode.equalsIgnoreCase("onflyrange")){
						httpRequest.setHeader("Content-Range", "bytes "+offset+"-"+(size-1)+"/"+file.getSize());
					}
				}
			}

			inputStream=fileSystem.openInput(file);
			// The opened stream is wrapped by the settings into a ProgressInputStream for the
			// selected files. It is added after every other part, so all form fields precede the
			// file data.
			ProgressInputStream ins=getSettings().createInputStream(inputStream, getSelectedFiles());
			StreamEntity entity=new StreamEntity(ins, destinationFileName);
			entity.setContentEncoding(this.getErrorText());       
			entity.setContentType(contenttype);
			
			multipart.addPart("file", entity);

			if(multipart!=null){
				((HttpPost)httpRequest).setEntity(multipart);
			}

			/* execute the request */
			httpResponse = getHttpClient().execute(httpRequest);
		} catch (final IOException e) {
			DebugLog.error(LOG_TAG, e.getMessage(), e);
			// I/O failures while opening the file or executing the request are logged and
			// rethrown, so httpResponse is non-null from here on.
			throw new TransferException(e);
		}

		/* get status code */
		int statusCode = httpResponse.getStatusLine().getStatusCode();
		DebugLog.info(LOG_TAG, "Upload Status code = "+statusCode); 
		/* Check response code and authentication */
		if(httpRequest != null && statusCode / 100 != 2) {
			handleResponseError(httpResponse, null);
		}
		String responseString=null;
		byte[] response=null;
		if (httpRequest != null) {
			HttpEntity responseEntity=null;
			if (statusCode != 204) {
				responseString=readEntity(responseEntity, null);
				if(responseString!=null){
					response=responseString.getBytes();
				}
			} else {
				consumeEntity(responseEntity);
			}
		}
		httpRequest=null;
		return response;
	}
}
