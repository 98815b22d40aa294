/*
 * Uploads one file to S3 with a single signed PUT. sendContent first enforces the sync network and
 * power rules when sync is on and the file system is local. It then builds the object URL through
 * the config, adds optional headers, streams the file as the body, and signs and executes the
 * request. The input stream is closed whether or not the request succeeds. Non-2xx statuses go to
 * handleResponseError, and a non-204 body is returned as bytes.
 */
package alretor.gsanywhere.client.s32;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.core.ProgressInputStream;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.local.LocalFileBrowser;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;

/** The task for Upload transfer to S3. */
public class PutUploader extends AbstractS3Uploader {
	
	/*
	 * Logger
	*/
	private static final String LOG_TAG=PutUploader.class.getName();

	/** {@inheritDoc} */
	@Override
	public void start2() {
		DebugLog.info(LOG_TAG, "S3 RESTPUTUpload");
		super.start2();
	}

	/** {@inheritDoc} */
	@Override
	public byte[] sendContent(FileItem file, HashMap params, URL url,
			String destinationFileName) throws TransferException {
		
		/* Check synchronization settings */
		String syncaction = (String) this.getExtraHeaders().get(SYNC_ACTION_KEY);
		// Sync rules apply only when the sync flag is "true" and a local browser with a non-null
		// context is present; otherwise the upload proceeds without these checks.
		if(syncaction!=null && syncaction.equalsIgnoreCase("true") && fileSystem!=null && fileSystem instanceof LocalFileBrowser){
			Context ctx=((LocalFileBrowser)fileSystem).getContext();
			if(ctx!=null){
				boolean syncengineforce=false;
				String syncforce = (String) this.getExtraHeaders().get(FORCE_SYNC_KEY);
				if(syncforce!=null && syncforce.equalsIgnoreCase("true")){
					syncengineforce=true;
				}
				// In sync mode the config must be an S3Settings, or this cast throws
				// ClassCastException.
				String csyncnetwork=((S3Settings)this.getConfig()).getSyncNetwork();
				String csyncpower=((S3Settings)this.getConfig()).getSyncPower();
				// A wifi-only setting fails the upload off wifi even when sync is forced. The
				// force flag overrides only the charging rule.
				if("wifi".equals(csyncnetwork) && !AppUtils.isWifiConnected(ctx)){
					throw new TransferException(ctx.getString(R.string.sync_settings_wifi_error));
				} else if(!syncengineforce && "powerconnected".equals(csyncpower) && !AppUtils.isBatteryCharging(ctx)){
					throw new TransferException(ctx.getString(R.string.sync_settings_charging_error));
				}
			}
		}
		
		HttpResponse httpResponse=null;
		HttpEntity httpEntity=null;
		int statusCode;
		
		// Preconfigured HTTP header
		String contentdisposition=contentDispositionHeader(destinationFileName);
		
		// The object path is built in steps: an endpoint from the upload URL, plus the destination
		// name, normalized first as a key and then as a URL path. The signer set next is the same
		// config.
		String endpoint=getConfig().buildEndpoint(uploadUrl);
		String beforefile=endpoint+destinationFileName;
		String keyname=getConfig().normalizeKey(beforefile);
		String urlpath=getConfig().normalizeUrlPath(keyname);
		
		S3PutRequest putreq=new S3PutRequest(urlpath);
		putreq.setSigner(getConfig());
		
		/* Add acl */
		String acl=getConfig().getSecurityToken();
		// Headers named through getHeaderName are left out when the config has no name for them,
		// and so are empty values.
		if(acl!=null && !acl.equals("") && getConfig().getHeaderName("ACL_HEADER")!=null){
			putreq.setHeader(getConfig().getHeaderName("ACL_HEADER"), acl);
		}
		
		/* MD5 */ 
		String checksum = getSettings().getProperty("checksum");
		// Content-MD5 is sent only when the checksum property is md5. It carries the base64 of the
		// digest bytes, and a null or empty digest leaves the header out.
		if(checksum!=null && checksum.equalsIgnoreCase("md5")){
			byte[] md5=computeMd5(file, -1);
			if(md5!=null && md5.length>0){
				putreq.setHeader("Content-MD5", getConfig().encodeBase64(md5));
			}
		}
		
		String contenttype=null;
		try{
			contenttype=file.getPath();
			if(contenttype==null){
				contenttype=getFileChooser().getContentTypeFor(file.getLabel());
			}
			if(contenttype==null){
				contenttype="application/octet-stream";
			}
			/* Set type */
			if(contenttype!=null){
				putreq.setHeader("Content-Type", contenttype);
			}
			
			/* Security token */
			String encryption=getConfig().getEncryption();
			if(encryption!=null && encryption.length()>0 && getConfig().getHeaderName("AMAZON_SECURITY_HEADER")!=null){
				putreq.setHeader(getConfig().getHeaderName("AMAZON_SECURITY_HEADER"), encryption);
			}
			
			/* Storage Class */
			String storageclass=getConfig().getAcl();
			if(storageclass!=null && storageclass.length()>0 && getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER")!=null){
				putreq.setHeader(getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER"), storageclass);
			}
	
			/* Server side encryption */
			String sserverenc=getConfig().getMetadataPrefix();
			if(sserverenc!=null && sserverenc.length()>0 && getConfig().getHeaderName("AMAZON_ENCRYPTION_HEADER")!=null){
				putreq.setHeader(getConfig().getHeaderName("AMAZON_ENCRYPTION_HEADER"), sserverenc);
			}
			
			/* Add content-disposition */
			if(contentdisposition!=null && contentdisposition.length()>0){
				putreq.setHeader("Content-Disposition", contentdisposition);
			}
	
			/* Streaming file */
			long expectedLen=file.getSize();
			// Only items of type 0 get a body. For any other type, the PUT is signed and sent with
			// no entity.
			if(file.getType()==0){
				inputStream=fileSystem.openInput(file);
				ProgressInputStream ins=getSettings().createInputStream(inputStream, getSelectedFiles());
	
				/* Resume offset, unused */
				final long startByteIndex=-1;
				/* Setup transfer headers */
				if(startByteIndex>0 && startByteIndex<file.getSize()){
					putreq.setHeader("Content-Range", "bytes "+startByteIndex+"-"+(file.getSize()-1)+"/"+file.getSize());
					ins.skip(startByteIndex);
					expectedLen-=startByteIndex;
				}
				// The declared length is the file size, which becomes the request's
				// Content-Length.
				InputStreamEntity entity=new InputStreamEntity(ins, expectedLen);
				putreq.setEntity(entity);
			}
	
			/* execute the request */
			DebugLog.info(LOG_TAG,"Upload (PUT) started: "+file.getName());
			if(putreq!=null){
				// Signing runs after every header and the entity have been set, just before
				// execution.
				putreq.sign();
				httpResponse = getHttpClient().execute(putreq);
				/* get status code */
				statusCode = httpResponse.getStatusLine().getStatusCode();
				httpEntity=httpResponse.getEntity();
			} else {
				statusCode=-1;
			}
		} catch (IOException e) {
			DebugLog.info(LOG_TAG, e.getMessage(), e);
			throw new TransferException(e);
		} finally {
			// Closed in finally so the file is released on success and failure alike. The field is
			// nulled so a later call does not close it again.
			if(inputStream!=null){
				try {
					inputStream.close();
				} catch (IOException e){
					DebugLog.info(LOG_TAG, e.getMessage(), e);
				}
				inputStream=null;
			}
		}
		DebugLog.info(LOG_TAG,"Upload Status code = "+statusCode);
		/* Check response code and authentication */
		if(putreq != null && statusCode / 100 != 2) {
			handleResponseError(httpResponse, null);
		}
		byte[] response=null;
		String responseString=null;
		if (putreq != null) {
			if (statusCode != 204) {
				responseString=readEntity(httpEntity, null);
				if(responseString!=null){
					response=responseString.getBytes();
				}
			} else {
				consumeEntity(httpEntity);
			}
			// Detaches the config that was set as signer, after the response has been read or
			// consumed.
			putreq.clearSigner();
		}
		return response;
	}
}
