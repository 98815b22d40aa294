/*
 * Feeds one truncated S3 list-bucket page through the parser, used as a SAX handler, and checks
 * the paging state and the items it builds for the prefix docs/.
 */
package alretor.gsanywhere.client.filechooser.s3;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.filechooser.FileItem;

@RunWith(RobolectricTestRunner.class)
public class ListBucketParserTest {
	private static final String DATE = "<LastModified>2020-01-02T03:04:05.000Z</LastModified>";

	@Test
	public void pageWithPrefixesTruncated() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">"
				+ "<Name>b</Name><Prefix>docs/</Prefix><Marker></Marker><IsTruncated>true</IsTruncated>"
				+ "<Contents><Key>docs/</Key>" + DATE + "<Size>0</Size></Contents>"
				+ "<Contents><Key>docs/a.pdf</Key>" + DATE + "<Size>12</Size></Contents>"
				+ "<Contents><Key>docs/old_$folder$</Key>" + DATE + "<Size>0</Size></Contents>"
				+ "<Contents><Key>docs/deep/b.txt</Key>" + DATE + "<Size>5</Size></Contents>"
				+ "<CommonPrefixes><Prefix>docs/deep/</Prefix></CommonPrefixes>"
				+ "<CommonPrefixes><Prefix>docs/sub/</Prefix></CommonPrefixes></ListBucketResult>";
		ListBucketParser p = new ListBucketParser(null);
		// The prefix carries a leading slash, which the item names also get, while the keys in the
		// XML have none.
		p.setPrefix("/docs/");
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(true);
		f.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), p);
		assertTrue(p.isTruncated());
		// The last key is the final Contents key of the page, docs/deep/b.txt, even though that
		// object is not listed itself.
		assertEquals("docs/deep/b.txt", p.getLastKey());
		List<String> got = new ArrayList<>();
		for (Object o : p.getItems()) {
			FileItem i = (FileItem) o;
			got.add(i.getName() + "|" + i.getLabel() + "|" + i.getType());
		}
		// The key equal to the prefix is dropped, old_$folder$ becomes the folder old, a key under
		// a deeper prefix is not listed, and deep from CommonPrefixes appears once; type 0 marks a
		// file and 1 a folder.
		assertEquals(Arrays.asList("/docs/a.pdf|a.pdf|0", "/docs/old/|old|1", "/docs/deep/|deep|1", "/docs/sub/|sub|1"), got);
		FileItem pdf = (FileItem) p.getItems().get(0);
		assertEquals(12, pdf.getSize());
		// LastModified is read as UTC and returned in epoch milliseconds.
		assertEquals(1577934245000L, pdf.getDate());
		// getPath holds the content type taken from the .pdf extension.
		assertEquals("application/pdf", pdf.getPath());
		assertEquals(R.drawable.filepdf32, pdf.getIconResId());
	}
}
