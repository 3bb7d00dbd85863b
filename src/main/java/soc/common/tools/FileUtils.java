/*
 * File helpers rooted at external storage. The create methods build paths by appending names to
 * SDPATH, and write2SDFromInput combines them to copy a stream into a new file under a directory.
 * isFileExist checks either an SD-relative path or an absolute one.
 */
package soc.common.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
	 * 获得SD卡的目录
	 */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/";
    /**
     * 获得手机内存的目录
     */
    public static final String DataPath = Environment.getDataDirectory().getAbsolutePath();
    /**
     * 获得根目录路径
     */
    public static final String RootPath = Environment.getRootDirectory().getAbsolutePath();

    /**
     * 在SD卡上创建一个文件  ,这个必须要加throw  
     * @throws IOException
     */    
	public File createSDFile(String fileName) throws IOException {        
		File file = new File(SDPATH + fileName);        
		// The boolean result is ignored: an existing file is returned unchanged, and a missing
		// parent directory makes createNewFile throw IOException.
		file.createNewFile();        
		return file;    
	}    
    /**
     * 在SD卡上创建目录
     * @param dirName
     * @return
     */    
	public File createSDDir(String dirName) {        
		File dir = new File(SDPATH + dirName);        
		if (!dir.exists()) {            
			// mkdir creates only the last level, so the parent must exist; its result is ignored,
			// and the returned File may not exist.
			dir.mkdir();        
		}
		return dir;    
	}

    /**
     * 在SD卡上创建目录,多级文件目录可一次建立多个 这里要注意Java File类中的两种mkdir和mkdirs 的区别
     * @param dirName
     * @return
     */
	public File createSDDirs(String dirName) {        
		File dir = new File(SDPATH + dirName);        
		if (!dir.exists()) {            
			// mkdirs also creates missing parents, so "a/b/c" works even when "a" is absent.
			dir.mkdirs();        
		}        
		return dir;   
	}
    /**
     * 判断文件是否存在,IsPath为false时相对SD卡目录
     * @param fileName
     */    
	public boolean isFileExist(String fileName, boolean IsPath){        
		boolean bIsExist = false;
		if(!IsPath){
			File file = new File(SDPATH + fileName);  
			bIsExist = file.exists();
		}else{
			File file = new File(fileName);  
			bIsExist = file.exists();
		}
		return bIsExist;
	}
	
	public File write2SDFromInput(String path,String fileName,InputStream input){        
		File file = null;        
		OutputStream output = null;        
		try{            
			// path and fileName are concatenated directly, so path needs a trailing slash; only
			// the last level of path is created.
			createSDDir(path);            
			file = createSDFile(path + fileName);            
			output = new FileOutputStream(file);            
			byte buffer [] = new byte[4 * 1024];
			int length;
			// Copies in 4 KB chunks until read returns -1; the input stream is never closed here,
			// so the caller keeps ownership of it.
			while((length = input.read(buffer)) != -1){                
				output.write(buffer, 0, length);            
			}            
			output.flush();        
		} catch (Exception e) {            
			e.printStackTrace();        
			// Any failure makes the method return null, even if a partial file was left on disk.
			file = null;
		} finally{            
			try{                
				// If an exception came before output was assigned, the NullPointerException from
				// close is caught just below.
				output.close();            
			} catch (Exception e) {                
				e.printStackTrace();            
			}        
		}        
		return file;   
	}  

}
