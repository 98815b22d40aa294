package alretor.gsanywhere.client.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream body that reports the number of bytes available from the stream<br>
 * when no content length is known.
 *
 */
public class StreamEntity extends org.apache.http.entity.mime.content.InputStreamBody
{
	/** Content encoding. */
	private String contentEncoding = null;
	/** Content type. */
	private String contentType = "application/octet-stream";

	public StreamEntity(InputStream instream, String filename)
	{
		super(instream, filename);
	}

	@Override
	public String getCharset()
	{
		return contentEncoding;
	}

	public void setContentEncoding(String contentEncoding)
	{
		this.contentEncoding = contentEncoding;
	}

	@Override
	public String getMimeType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	/**
	 * Content length, falling back to the stream's available byte count when unknown.
	 */
	@Override
	public long getContentLength()
	{
		long contentLength = super.getContentLength();
		if (contentLength < 0)
		{
			try
			{
				contentLength = super.getInputStream().available();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
		return contentLength;
	}
}
