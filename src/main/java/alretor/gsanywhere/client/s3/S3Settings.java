/*
 * Extends the HTTP upload task with a shared S3 client configuration and the parameter key names
 * used to fill it. A new instance builds its own S3Client. In start2, the first task to start on a
 * settings object stores its client in the result map, and later tasks adopt that stored client,
 * so they all work on one client. applyDefaults then copies extra-header values into any client
 * field that is still null.
 */
package alretor.gsanywhere.client.s3;

import alretor.gsanywhere.client.http.UploadTask;

public class S3Settings extends UploadTask {
	public static final String S3_SECURITY_TOKEN = "s3securitytoken";
	public static final String S3_STORAGE_CLASS = "s3storageclass";
	public static final String S3_SERVER_ENCRYPTION = "s3serverencryption";
	public static final String S3_VIRTUAL_HOST = "s3virtualhost";
	public static final String S3_ACL = "s3acl";
	/**
	 * Used here as the result-map key under which the shared S3Client is kept, not as a file name.
	 */
	public static final String S3_CONF_FILE = "s3.conf";

	/*
	 * Access key: an issued AWSAccessKeyId
	 */
	public static final String AWS_ACCESS_KEY_ID = "awsaccesskeyid";

	/*
	 * Secret key: an AWS Secret Access Key
	 */
	public static final String AWS_SECRET_KEY = "awssecretkey";
	
	/*
	 * Sign URL on client side
	 */
	public static final String AWS_SIGN_URL = "awssignurl";
	
	/*
	 * Amazon s3 bucket
	 */
	public static final String S3_BUCKET = "s3bucket";
	
	/*
	 * Amazon s3 bucket creation
	 */
	public static final String S3_BUCKET_CREATION = "s3bucketcreation";
	
	/*
	 * Amazon s3 bucket location
	 */
	public static final String S3_BUCKET_LOCATION = "s3bucketlocation";

	/*
	 * Amazon s3 bucket creation ACL
	 */
	public static final String S3_BUCKET_CREATION_ACL = "s3bucketcreationacl";
	
	/*
	 * Amazon s3 content disposition
	 */
	public static final String S3_CONTENT_DISPOSITION = "s3contentdisposition";
	
	private static final String LOG_TAG2=S3Settings.class.getName();
	/**
	 * Replaced in start2 when a client is already stored, so the constructor's instance may be
	 * dropped. A setConfig after start2 changes only this task, not the stored client.
	 */
	private S3Client config=null;
	public S3Settings() {
		config=new S3Client();
	}
	
	/** {@inheritDoc} */
	@Override
	public void start2() {
		super.start2();
		/* Reuse the shared config if one is already stored */
		S3Client savedconfig=(S3Client)getSettings().getResultMap().get(S3_CONF_FILE);
		if(savedconfig==null){
			getSettings().getResultMap().put(S3_CONF_FILE, config);
		} else {
			config=savedconfig;
		}
		/* Use defaults from parameters if config not specified */
		applyDefaults();
	}
	
	public void setConfig(S3Client config) {
		this.config=config;
	}
	
	public S3Client getConfig() {
		return config;
	}
	
	/**
	 * Fills each client field only while it is still null, so values already set on a shared
	 * client, whether by an earlier task or by setConfig, win over the extra headers. An absent
	 * header yields null and leaves the field null. A non-String value under a key throws
	 * ClassCastException.
	 */
	public void applyDefaults(){
		if(config.getAccessKey()==null){
			config.setAccessKey((String) getExtraHeaders().get(AWS_ACCESS_KEY_ID));
		}
		if(config.getSecretKey()==null){
			config.setSecretKey((String) getExtraHeaders().get(AWS_SECRET_KEY));
		}
		if(config.getSecurityToken()==null){
			config.setSecurityToken((String) getExtraHeaders().get(S3_ACL));
		}
		if(config.getBucket()==null){
			config.setBucket((String) getExtraHeaders().get(S3_BUCKET));
		}
		if(config.getRegion()==null){
				config.setRegion((String) getExtraHeaders().get(S3_BUCKET_LOCATION));
		}
		if(config.getStorageClass()==null){
			config.setStorageClass((String) getExtraHeaders().get(S3_CONTENT_DISPOSITION));
		}
		if(config.getEncryption()==null){
			config.setEncryption((String) getExtraHeaders().get(S3_SECURITY_TOKEN));
		}
		if(config.getAcl()==null){
			config.setAcl((String) getExtraHeaders().get(S3_STORAGE_CLASS));
		}
		if(config.getMetadataPrefix()==null){
			config.setMetadataPrefix((String) getExtraHeaders().get(S3_SERVER_ENCRYPTION));
		}
		if(config.getAuthorization()==null){
			config.setAuthorization((String) getExtraHeaders().get(AWS_SIGN_URL));
		}
		if(config.getVirtualHostStyle()==null){
			config.setVirtualHostStyle((String) getExtraHeaders().get(S3_VIRTUAL_HOST));
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void start() {
		super.start();
	}
}
