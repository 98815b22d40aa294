package alretor.gsanywhere.client.filechooser;

import java.text.DecimalFormat;

/**
 * 
 * A file size formatter.
 * 
 */
public class FileSizeFormatter {

	/** Byte unit */
	private String byteUnit = null;
	
	/** Kilobyte unit */
	private String kiloUnit = null;
	
	/** Megabyte unit */
	private String megaUnit = null;
	
	/** Gigabyte unit */
	private String gigaUnit = null;
	
	/** Number formatter */
	private DecimalFormat formatter = null;
	
	/**
	 * Creates a file size formatter.
	 * 
	 * @param byteUnit
	 * @param kiloUnit
	 * @param megaUnit
	 * @param gigaUnit
	 * @param formatter
	 */
	public FileSizeFormatter(String byteUnit, String kiloUnit, String megaUnit, String gigaUnit, DecimalFormat formatter){
		super();
		this.byteUnit = byteUnit;
		this.kiloUnit = kiloUnit;
		this.megaUnit = megaUnit;
		this.gigaUnit = gigaUnit;
		this.formatter = formatter;
	}

	/**
	 * Formats the specified file size.
	 * 
	 * @param filesize
	 * @return String
	 */
	public String formatSize(long filesize){
		// Each step goes up only when the size is strictly above the limit. 1024 stays in bytes,
		// while 1536 becomes 1536 / 1024 = 1.5 in the kilo unit, shaped by the supplied
		// DecimalFormat.
		int max = 1024;
		// Format in bytes, or in K when there is no byte unit
		String ret = String.valueOf(filesize);
		String unit = this.byteUnit;
		// With no byte unit, small sizes are shown in kilo units too. For example, 512 becomes
		// 0.5.
		if (this.byteUnit == null && this.kiloUnit != null){
			ret = formatter.format(filesize / (double)max);
			unit = this.kiloUnit;
		}
		// Adjust to the largest available unit
		if (filesize > max){
			if (this.kiloUnit != null){
				unit = this.kiloUnit;
				ret = formatter.format(filesize / (double)max);
			}
		}
		// The limit becomes 1048576 here and 1073741824 at the next step. A step whose unit is
		// null keeps the previous unit and value, so without a mega unit, 5 MB stays in kilo
		// units.
		max *= 1024;
		if (filesize > max){
			if (this.megaUnit != null){
				unit = this.megaUnit;
				ret = formatter.format(filesize / (double)max);
			}
		}
		max *= 1024;
		if (filesize > max){
			if (this.gigaUnit != null){
				unit = this.gigaUnit;
				ret = formatter.format(filesize / (double)max);
			}
		}
		return ret + " " + unit;
	}
}
