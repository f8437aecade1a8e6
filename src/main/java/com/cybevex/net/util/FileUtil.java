/*
 * File, storage and bitmap helpers for an app folder on external storage. The directory fields are
 * paths relative to the storage root; getOrCreateFolder prefixes them with getExternalStoragePath,
 * or with the first FAT mount from getMountedSdPath when that is empty, and creates the folder.
 * Bitmap helpers pick a power-of-two or multiple-of-eight sample size before decoding, then scale
 * with a Matrix. The copy, unzip and write methods catch their own I/O errors and print them
 * instead of throwing.
 */
package com.cybevex.net.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
@SuppressLint("NewApi")
public class FileUtil {
	public static String appFolder = "cybevex_p";

	/**
	 * Each directory string is relative; passing it to getOrCreateFolder gives an absolute,
	 * created path under the storage root.
	 */
	public static String downloadDir = appFolder + File.separator + "download";
	public static String imagesDir = appFolder + File.separator
			+ "images";
	public static String taskDir = appFolder + File.separator + "task";
	public static String fileDir = appFolder + File.separator + "file";
	public static String zipDir = appFolder + File.separator + "zip";
	public static String downloadFileDir = appFolder + File.separator
			+ "downloadfile";
	public static String cacheImageDir = appFolder + File.separator
			+ "cacheImage";
	public static String cropImageDir = appFolder + File.separator
			+ "CropImage";
	
	public static String errorLogDir = appFolder + File.separator
			+ "errorlog";
	
	public static final int[] screenSizes = { 720, 1080, 1440 };

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		// Small sizes round up to a power of two and larger ones up to a multiple of eight: 3
		// gives 4, 5 gives 8, 13 gives 16, 17 gives 24.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int size1, size2;
		double w = options.outWidth;
		double h = options.outHeight;

		// -1 turns the pixel limit off; otherwise size1 is the smallest per-side divisor, rounded
		// up, that brings w*h within maxNumOfPixels.
		if (maxNumOfPixels == -1) {
			size1 = 1;
		} else {
			int lowerBound = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
			size1 = lowerBound;

		}

		// With -1, size2 is 128 and the branches below always end by returning size1; otherwise
		// size2 is how many whole times minSideLength fits in the shorter side.
		if (minSideLength == -1) {
			size2 = 128;
		} else {
			int la = (int) Math.min(Math.floor(w / minSideLength),
					Math.floor(h / minSideLength));
			size2 = la;
		}

		// When both limits are set, the larger of size1 and size2 is returned.
		if (size2 < size1) {
			return size1;
		} else {
			// 两个限制都为-1时，不进行压缩
			if (minSideLength == -1 && maxNumOfPixels == -1) {
				return 1;
			} else if (minSideLength == -1) {
				return size1;
			} else {
				return size2;
			}
		}
	}

	public static Bitmap loadScaledBitmap(String img, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 获取这个图片的宽和高
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(img, options);
		// Only the pixel budget counts here: a 4000x3000 file for 800x600 gives sqrt(12,000,000 /
		// 480,000) = 5, rounded to 8, so a 500x375 bitmap is decoded and then scaled to 800x600.
		options.inSampleSize = calculateInSampleSize(options, -1, width * height);
		options.inJustDecodeBounds = false;
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeFile(img, options);
			// 获得图片的宽、高
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			// 根据目标大小和图片大小计算出缩放比例
			float scaleWidth = (float) (width) / imageWidth;
			// Width and height are scaled separately, so the result is exactly width by height and
			// the aspect ratio is not kept.
			float scaleHeight = (float) (height) / imageHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			matrix.postRotate(0);
			// 按照给定的矩阵参数创建新的图片
			Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight,
					matrix, true);
			// createBitmap可能直接返回原图，此时不能回收
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (Exception e) {

			// Any failure ends here with null, including a file that cannot be decoded, whose null
			// bitmap fails at getWidth.
			return null;
		}
	}

	/**
	 * 获取SD卡的路径
	 */
	public static String getExternalStoragePath() {
		File sdDir = null;
		// A path is returned only in the MEDIA_MOUNTED state; read-only or removed storage gives
		// null.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		if (sdDir == null) {
			return null;
		} else {
			return sdDir.toString();
		}
	}


	
	/**
	 * 在SD卡上创建目录
	 */
	public static String getOrCreateFolder(String dir) {
		String folderPath = FileUtil.getExternalStoragePath();
		if (StringUtil.isEmpty(folderPath)) {
			// The mount-table scan is used only when the standard storage path is null or empty.
			folderPath = getMountedSdPath();
		}
		// 创建目录
		File file = new File(folderPath + File.separator + dir);
		if (!file.exists()) {
			boolean f = file.mkdirs();
			LogUtil.error("createSDCardFolder.f = " + f);
		}
		// The path is returned even when mkdirs fails; its result only goes to the log.
		return file.toString();
	}

	/**
	 * Copy the source file to target file. In the process of copy, if the 
	 * target file does not exist, it will create it. In any case, the source file
	 * will be always exist.
	 * 
	 * @param source
	 *            The source file.
	 * @param target
	 *            The target file.
	 * @param overwrite
	 *            Whether over write exist target file.
	 */
	public static void copyFile(File source, File target, boolean overwrite) {
		byte[] buffer = new byte[1024];
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			if (!source.exists()) {
				throw new FileNotFoundException("Cannot find the source file: "
						+ source.getAbsolutePath());
			}
			if (!source.canRead()) {
				throw new IOException("Cannot read the source file: "
						+ source.getAbsolutePath());
			}
			// With overwrite false an existing target is left untouched and nothing is copied;
			// with true an existing target must be writable, and a missing one is created first.
			if (!overwrite) {
				if (target.exists()) {
					return;
				}
			} else if (target.exists()) {
				if (!target.canWrite()) {
					throw new IOException(
							"Cannot write the destination file: "
									+ target.getAbsolutePath());
				}
			} else if (!target.createNewFile()) {
				throw new IOException("Cannot write the destination file: "
						+ target.getAbsolutePath());
			}
			// Ensure to copy original data into the target file.
			int len = 0;
			in = new BufferedInputStream(new FileInputStream(source));
			// FileOutputStream truncates the target, so an overwritten file holds only the source
			// bytes afterwards.
			out = new BufferedOutputStream(new FileOutputStream(target));

			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (FileNotFoundException ex) {
			// Either error is printed and the method returns normally, so callers get no failure
			// signal.
			ThrowableExtension.printStackTrace(ex);
		} catch (IOException ex) {
			ThrowableExtension.printStackTrace(ex);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * 解压zip到指定的路径
	 * 
	 * @param zipFileString
	 *            ZIP的名称
	 * @param outPathString
	 *            要解压缩路径
	 */
	public static void unzip(String zipFileString, String outPathString) {
		ZipInputStream inZip = null;
		try {
			FileInputStream fins = new FileInputStream(zipFileString);
			inZip = new ZipInputStream(new BufferedInputStream(
					fins));
			ZipEntry zipEntry;
			String szName = "";
			while ((zipEntry = inZip.getNextEntry()) != null) {
				// Each entry has its own try, so an entry that fails to write is printed and the
				// loop goes on to the next one.
				try {
					byte[] buffer = new byte[4096];
					int length = 0;
					szName = zipEntry.getName();

					File file = new File(outPathString, szName);
					// 跳过会解压到目标目录之外的条目
					if (!file.getCanonicalPath().startsWith(
							new File(outPathString).getCanonicalPath() + File.separator)) {
						continue;
					}
					if (zipEntry.isDirectory()) {
						file.mkdirs();
						continue;
					}
					// Parent directories are created because an archive may list a file without a
					// separate entry for its directory.
					file.getParentFile().mkdirs();

					FileOutputStream out = new FileOutputStream(file);

					BufferedOutputStream Buffout = new BufferedOutputStream(
							out, buffer.length);

					try {
						// read returns -1 at the end of the current entry, not of the archive, so
						// this copies exactly one entry's data.
						while ((length = inZip.read(buffer, 0, buffer.length)) != -1) {
							Buffout.write(buffer, 0, length);
						}

						Buffout.flush();
					} finally {
						Buffout.close();
					}

				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (inZip != null) {
				try {
					inZip.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(File file) {
		// A missing file counts as deleted and gives true; false comes only from a failed delete
		// or an exception.
		boolean result = true;
		try {
			if (file.exists()) {
				result = file.delete();
			}
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * 取mount命令输出中第一个fat格式挂载点的路径
	 */
	public static String getMountedSdPath() {
		Process process = null;
		String path;
		String command = "mount";
		path = null;
		InputStream is;
		BufferedReader br = null;
		try {
			process = Runtime.getRuntime().exec(command);
			is = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);

			// If no line matches, this empty string is returned; null comes only when the command
			// cannot run or its output cannot be read.
			path = new String();
			br = new BufferedReader(isr);
			String line;

			while ((line = br.readLine()) != null) {

				// Lines mentioning secure or asec mounts are skipped even when they also contain
				// "fat".
				if (line.contains("secure"))
					continue;
				if (line.contains("asec"))
					continue;
				if (line.contains("fat")) {

					// Fields are split on single spaces and the second is taken: a line "dev
					// /mnt/x vfat rw" matches on "vfat" and yields "/mnt/x".
					String columns[] = line.split(" ");
					if (columns != null && columns.length > 1) {

						path = columns[1];
						break;
					}
				}
			}

		} catch (FileNotFoundException e) {
			LogUtil.errorWithException(e.getMessage(), e);
			return null;
		} catch (IOException ex) {

			LogUtil.errorWithException(ex.getMessage(), ex);
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (process != null) {
				process.destroy();
			}
		}

		return path;
	}

	/**
	 * 直接修改图片原始大小
	 */
	public static void resizeImageInPlace(String filePathAndName, int newWidth,
			int newHeight) {
		// 获得图片的宽高
		try {
			Bitmap orgBitmap = BitmapFactory.decodeFile(filePathAndName);
			if (orgBitmap == null) {
				return;
			}
			int width = orgBitmap.getWidth();
			int height = orgBitmap.getHeight();
			// Portrait images at most 720 wide are left as they are and the file is not rewritten.
			if (width <= 720 && width < height) {
				if (!orgBitmap.isRecycled()) {
					orgBitmap.recycle();
				}
				return;
			}
			// 计算缩放比例
			float scaleWidth;
			float scaleHeight;
			// For a portrait image the targets are swapped: asked for 1280 and 720, a 1080x1920
			// image gets scales 720/1080 and 1280/1920, both about 0.667, giving 720x1280.
			if (width < height) {
				// 竖图时目标宽高互换
				scaleHeight = (float) newWidth / height;
				scaleWidth = (float) newHeight / width;
			} else {
				scaleWidth = (float) newWidth / width;
				scaleHeight = (float) newHeight / height;
			}
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			Bitmap newbm = Bitmap.createBitmap(orgBitmap, 0, 0, width, height,
					matrix, false);
			File file = new File(filePathAndName);
			FileOutputStream out = null;
			String type = filePathAndName.lastIndexOf(".") < 0 ? ""
					: filePathAndName.substring(filePathAndName
					.lastIndexOf("."));

			try {
				// Only .jpg and .png endings, all lower or all upper case, are written back at
				// quality 100; any other ending is scaled but nothing is saved.
				if (type.equals(".jpg") || type.equals(".JPG")) {
					out = new FileOutputStream(file);
					if (newbm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
						out.flush();
					}
				} else if (type.equals(".png") || type.equals(".PNG")) {
					out = new FileOutputStream(file);
					if (newbm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
						out.flush();
					}
				}
			} finally {
				if (out != null) {
					out.close();
				}
			}
			if (!orgBitmap.isRecycled()) {
				orgBitmap.recycle();
			}
			if (!newbm.isRecycled()) {
				newbm.recycle();// 回收内存
			}
		} catch (IOException e) {
			// Only IOException is caught here; runtime exceptions reach the caller.
			ThrowableExtension.printStackTrace(e);
		}

	}

	/**
	 * 判断文件是否已经存在
	 */
	public static boolean fileExists(String filePath) {
		// Null or empty paths and any exception give false.
		if (StringUtil.isEmpty(filePath)) {
			return false;
		}
		try {
			return new File(filePath).exists();
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean writeStringToFile(String filePath, String content) {
		File target;
		FileOutputStream out = null;
		try {
			// SD卡不可写时不写入，仍返回true
			if (FileUtil.isSdCardWritable()) {
				target = new File(filePath);
				if (!target.exists()) {
					target.createNewFile();
				}
				if (!target.canWrite()) {
					target.setWritable(true);
				}
				out = new FileOutputStream(target);
				// getBytes uses the platform default charset, and FileOutputStream replaces any
				// earlier content of the file.
				out.write(content.getBytes());
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			// Only an exception gives false.
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

					ThrowableExtension.printStackTrace(e);
				}
			}
		}
		return true;
	}

	/**
	 * sd卡目录是否可写
	 */
	public static boolean isSdCardWritable() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();
			// Being mounted is not enough; the storage root must also report canWrite.
			return new File(sdDir.getPath()).canWrite();
		}
		return false;
	}


}
