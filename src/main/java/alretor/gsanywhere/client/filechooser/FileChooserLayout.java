/*
 * Holds the file chooser's display settings: view mode, text scale, font, background and separator
 * colors, background image path and its display mode, and a selected index. loadLayout reads these
 * from a properties file through the string setters. Each setter maps missing or unrecognized
 * input to a default, and colors that fail to parse stay null. copyFrom copies those settings from
 * another instance but leaves both drawables untouched, so they have to be set separately.
 */
package alretor.gsanywhere.client.filechooser;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class FileChooserLayout {
	private static final String TAG = FileChooserLayout.class.getName();

	// View mode
	public static final int VIEW_SIMPLE_LIST = 0;
	public static final int VIEW_LIST = 1;
	public static final int VIEW_DEFAULT = 2;
	public static final int VIEW_GRID = 3;
	// Background image display mode
	public static final int DISPLAY_STRETCH = 1;
	public static final int DISPLAY_TILE = 2;
	public static final int DISPLAY_CENTERED = 3;

	/**
	 * Multiplier for text sizes; the title runnables multiply titleTextSize by it, and 1.0 leaves
	 * sizes unscaled.
	 */
	private float scale = 1.0f;
	private int viewMode = VIEW_LIST;
	private int displayMode = DISPLAY_STRETCH;
	/**
	 * Null color fields count as unset, matching what parseColor returns for null or bad input.
	 */
	private Integer backgroundColor = null;
	private Integer fontColor = null;
	private Drawable backgroundDrawable = null;
	private Integer lineSeparatorColor = null;
	private Drawable iconDrawable = null;
	/**
	 * Defaults to -1; here it is only stored, read and copied.
	 */
	private int selectedIndex = -1;

	private String backgroundImagePath = null;

	public FileChooserLayout() {
		super();
	}

	/**
	 * Returns null for null input or when parsing throws IllegalArgumentException, so the color
	 * counts as unset.
	 */
	private Integer parseColor(String color) {
		Integer ret = null;
		if (color != null) {
			try {
				ret = Color.parseColor(color);
			} catch (IllegalArgumentException e) {
				Log.d(TAG, e.getMessage(), e);
			}
		}
		return ret;
	}

	/**
	 * Accepts only percentages: "150 %" becomes "150 " after the percent sign is dropped, then
	 * "150" after trimming, parses to 150.0 and is divided by 100, giving 1.5. Input without a
	 * trailing % or with an unparseable number leaves the current scale as it was. Only null
	 * resets the scale to 1.0.
	 */
	public void setScale(String scale) {
		if (scale != null) {
			if (scale.endsWith("%")) {
				try {
					this.scale = Float.parseFloat(scale.substring(0, scale.length() - 1).trim()) / 100.0f;
				} catch (NumberFormatException e) {
					Log.d(TAG, e.getMessage(), e);
				}
			}
		} else {
			this.scale = 1.0f;
		}
	}

	/**
	 * Does nothing for a null or nonexistent file. Keys that are absent reach the setters as null,
	 * so the view mode falls back to VIEW_DEFAULT and the colors become null. An exception is
	 * logged, and any settings applied before it stay in place.
	 */
	public void loadLayout(File aPropertyFile) {
		FileInputStream in = null;
		Properties prop = null;
		if ((aPropertyFile != null) && (aPropertyFile.exists())) {
			try {
				in = new FileInputStream(aPropertyFile);
				if (in != null) {
					prop = new Properties();
					prop.load(in);
					setViewMode(prop.getProperty("layout.view"));
					setFontColor(prop.getProperty("layout.font.color"));
					setBackgroundColor(prop.getProperty("layout.background.color"));
					setLineSeparatorColor(prop.getProperty("layout.lineseparator.color"));

					String backgroundImage = prop.getProperty("layout.background.image");
					// Display mode and image path change only when a non-empty image key exists;
					// otherwise their earlier values remain.
					if (backgroundImage != null && backgroundImage.length() > 0) {
						setDisplayMode(prop.getProperty("layout.background.image.displaymode"));
						// The image path is relative to the folder of the property file
						String propertyFileName = aPropertyFile.getName();
						String propertyFilePath = aPropertyFile.getAbsolutePath();
						// For /sdcard/theme/layout.properties with image bg.png, cutting the
						// 17-character name from the absolute path leaves "/sdcard/theme/", so the
						// result is "/sdcard/theme/bg.png".
						String backgroundImagePath = propertyFilePath.substring(0, propertyFilePath.length() - propertyFileName.length()) + backgroundImage;
						setBackgroundImagePath(backgroundImagePath);
					}
				}
			} catch (Exception e) {
				Log.d(TAG, e.getMessage(), e);
			} finally {
				// Runs whether loading succeeded or threw; a failure while closing is only logged.
				if (in != null) {
					try {
						in.close();
					} catch (Exception x) {
						Log.d(TAG, x.getMessage(), x);
					}
				}
			}
		}
	}

	public float getScale() {
		return scale;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setBackgroundDrawable(Drawable backgroundDrawable) {
		this.backgroundDrawable = backgroundDrawable;
	}

	/**
	 * A null source is ignored.
	 */
	public void copyFrom(FileChooserLayout from) {
		if (from != null) {
			this.viewMode = from.getViewMode();
			this.scale = from.getScale();
			this.backgroundColor = from.getBackgroundColor();
			this.fontColor = from.getFontColor();
			this.lineSeparatorColor = from.getLineSeparatorColor();
			this.displayMode = from.getDisplayMode();
			this.selectedIndex = from.getSelectedIndex();
			this.backgroundImagePath = from.getBackgroundImagePath();
		}
	}

	public int getViewMode() {
		return viewMode;
	}

	public void setIconDrawable(Drawable iconDrawable) {
		this.iconDrawable = iconDrawable;
	}

	/**
	 * Digits match by prefix, so "10" counts as VIEW_LIST and "3d" as VIEW_GRID, while words must
	 * match whole, ignoring case. "2", "default", any other value and null all give VIEW_DEFAULT.
	 */
	public void setViewMode(String view) {
		if (view != null) {
			if (view.toLowerCase().startsWith("0") || view.equalsIgnoreCase("simplelist")) {
				viewMode = VIEW_SIMPLE_LIST;
			} else if (view.toLowerCase().startsWith("1") || view.equalsIgnoreCase("list")) {
				viewMode = VIEW_LIST;
			} else if (view.toLowerCase().startsWith("3") || view.equalsIgnoreCase("grid")) {
				viewMode = VIEW_GRID;
			} else {
				viewMode = VIEW_DEFAULT;
			}
		} else {
			viewMode = VIEW_DEFAULT;
		}
	}

	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * Only "tile", "stretch" and "centered" are recognized, ignoring case; null or any other text
	 * falls back to DISPLAY_STRETCH.
	 */
	public void setDisplayMode(String display) {
		if (display != null) {
			if (display.equalsIgnoreCase("tile")) {
				displayMode = DISPLAY_TILE;
			} else if (display.equalsIgnoreCase("stretch")) {
				displayMode = DISPLAY_STRETCH;
			} else if (display.equalsIgnoreCase("centered")) {
				displayMode = DISPLAY_CENTERED;
			} else {
				displayMode = DISPLAY_STRETCH;
			}
		} else {
			displayMode = DISPLAY_STRETCH;
		}
	}

	public Integer getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = parseColor(backgroundColor);
	}

	public Integer getLineSeparatorColor() {
		return lineSeparatorColor;
	}

	public void setLineSeparatorColor(String lineSeparatorColor) {
		this.lineSeparatorColor = parseColor(lineSeparatorColor);
	}

	public Integer getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = parseColor(fontColor);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setBackgroundImagePath(String backgroundImagePath) {
		this.backgroundImagePath = backgroundImagePath;
	}

	public Drawable getBackgroundDrawable() {
		return backgroundDrawable;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}

	public String getBackgroundImagePath() {
		return backgroundImagePath;
	}

}
