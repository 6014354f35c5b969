/*
 * Extracts the entries of a zip file under an output folder, skipping any entry whose path would
 * resolve outside it, and copies file data through one reused buffer. The buffer, the open ZipFile
 * and the read count are instance fields, so one instance must not run two unzips at once.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {

	private int bufferSize;

	private byte[] buffer;

	private ZipFile zipFile;

	private int count;

	public ZipExtractor() {
		this(512);
	}

	public ZipExtractor(int bufferSize) {
		this.bufferSize = bufferSize;
		this.buffer = new byte[this.bufferSize];
	}

	public void unzip(String filePath, String outPathString) {
		try {
			this.zipFile = new ZipFile(filePath);
			Enumeration<?> entries = this.zipFile.entries();
			File baseDir = new File(outPathString + File.separator);
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				File file = new File(outPathString + File.separator + entry.getName());
				// An entry such as ../x resolves above the output folder and is skipped instead of
				// written.
				if (!isInside(baseDir, file)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					InputStream in = this.zipFile.getInputStream(entry);
					try {
						FileOutputStream out = new FileOutputStream(file);
						try {
							while ((this.count = in.read(this.buffer)) > 0) {
								out.write(buffer, 0, count);
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
				}
			}
		} catch (IOException e) {
			// Any IOException ends the whole extraction and leaves entries already written in
			// place; the ZipFile is still closed below.
			e.printStackTrace();
		} finally {
			if (this.zipFile != null) {
				try {
					this.zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static boolean isInside(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String target = file.getCanonicalPath();
		if (target.equals(base)) {
			return true;
		}
		// The trailing separator stops a sibling such as /out2 from matching the base /out.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.startsWith(base);
	}
}
