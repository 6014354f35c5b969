/*
 * Told the absolute path of the PNG that BitmapSaveThread wrote, on that thread.
 */
package unnamed;

public interface OnImageSavedListener {

	public void save(String filePath);
	
}
