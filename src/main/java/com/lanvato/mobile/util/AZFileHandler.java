/*
 * Buffers log messages in memory while a background thread appends them every two seconds to
 * numbered files in a log folder, keeping SPLIT_FILE_COUNT files by deleting the oldest.
 * getInstance builds one shared instance. Its constructor resolves the folder, rebuilds the file
 * list from disk through updateCurrentList and setCurrentLocation, and starts the writer thread.
 * log() only queues text; writeLogToFile drains the queue into mCurrentFile, and checkForFileSize
 * with createFile move to the next number once a file passes 10 KB. mLogItems is the lock for
 * queueing, writing and export, so createFileForContactUS merges and zips the files with no append
 * running.
 */
package com.lanvato.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runnable so the same instance is the body of its own writer thread.
 */
public class AZFileHandler implements Runnable
{
	// Single Instance.
	private static AZFileHandler sInstance = null;
	
	private Context mContext = null;
	
	public static final String FOLDER_NAME					= "log"; 
	
	/**
	 * Number of log files kept on disk, and the number of null slots initializeCurrentList puts in
	 * mCurrentFiles.
	 */
	public static final int SPLIT_FILE_COUNT				= 2;		
	
	/**
	 * File names ordered oldest first by numeric value, each a decimal long, with null slots after
	 * the last name; createFile needs at least one such slot after it.
	 */
	private final List<String> mCurrentFiles = new ArrayList<String>();
	
	/**
	 * Messages waiting to be written; also the monitor that serializes log(), writeLogToFile and
	 * createFileForContactUS.
	 */
	private final List<String> mLogItems = new ArrayList<String>();
	
	/**
	 * Index in mCurrentFiles of the file being written to.
	 */
	public long CURRENT_FILE_ACCESS_LOCATION                = 0;
	
	public File mCurrentFile                                = null;
	
	public static final int FILE_SIZE_1_KB					= 1024;
	
	public static final int FILE_SIZE_IN_KB					= 20;
	
	/**
	 * Log folder path set by setLocation; stays empty until a context is supplied.
	 */
	public String mLocation = "";
	
	private Thread writingThread = null;		
	
	/**
	 * Set true in the constructor and never cleared in this class, so run() keeps looping.
	 */
	boolean mContinueThread = false;
	
	/****************************************************************************************************
	 * Constructor
	 */	
	private AZFileHandler(Context context)
	{
		mContext = context;
		// The file list is built before the thread starts, so the first writeLogToFile already has
		// a current file.
		setLocation();
		mContinueThread = true;
		startWritingThread();
	}
	
	/****************************************************************************************************
	 * Getter for the instance var.
	 */
	public static synchronized AZFileHandler getInstance(Context context)
	{
		// Returns null when no instance exists and context is null; a later call with a context
		// creates it.
		if (sInstance == null && context != null)
		{
			sInstance = new AZFileHandler(context);
		}
		// Each non-null context replaces the stored one, so later exports use the most recent
		// context.
		if (context != null && sInstance!=null)
		{
			sInstance.mContext = context;
		}
		return sInstance;
	}

	/****************************************************************************************************
	 * Method that will set the default values to current file list.
	 */
	private void initializeCurrentList()
	{
		// Resets to SPLIT_FILE_COUNT null slots, e.g. [null, null], which updateCurrentList then
		// fills from disk.
		mCurrentFiles.clear();		
		for (int i=0;i< SPLIT_FILE_COUNT;i++)
		{
			mCurrentFiles.add(null);
		}	
	}
	
	/****************************************************************************************************
	 * Method to set the current location based on the file.
	 */
	private void setCurrentLocation()
	{
		// Making sure the List is not empty.
		if (mCurrentFiles != null && mCurrentFiles.size() > 0)
		{
			// Scans from the end for the last named slot, which is the newest file.
			for (int i=mCurrentFiles.size()-1;i>=0;i--)
			{
				if (mCurrentFiles.get(i) != null)
				{
					CURRENT_FILE_ACCESS_LOCATION = i;
					mCurrentFile = new File(mLocation + File.separator + mCurrentFiles.get(i));
					break;
				}
			}
			// Taken when the newest name sits at index 0, or when no name was found and the field
			// was already 0; the current file becomes the one named 0 and its name is inserted at
			// the front, growing the list. Example: an empty folder gives [null, null], the scan
			// finds nothing, and the list becomes ["0", null, null].
			if (CURRENT_FILE_ACCESS_LOCATION == 0)
			{
				CURRENT_FILE_ACCESS_LOCATION = 0;
				mCurrentFile = new File(mLocation + File.separator + 0);
				mCurrentFiles.add(0,mCurrentFile.getName());
			}
		}
		else
		{
			// Same fallback when the list is empty.
			CURRENT_FILE_ACCESS_LOCATION = 0;
			mCurrentFile = new File(mLocation + File.separator + 0);
			mCurrentFiles.add(0,mCurrentFile.getName());
		}
	}

	/****************************************************************************************************
	 * This method updates the Current List with already existing files.
	 */
	private void updateCurrentList()
	{
		initializeCurrentList();

		File dir = new File(mLocation);
		if(dir.isDirectory())
		{
			String[] children = dir.list();

			// Sorts names numerically, so every entry in the folder must parse as a long or
			// Long.valueOf throws NumberFormatException; "10" then sorts after "9", unlike a
			// string sort.
			Arrays.sort(children, new Comparator<String>() {  
	            public int compare(String arg0, String arg1) {  
	                Long long1=Long.valueOf(arg0);  
	                Long long2=Long.valueOf(arg1);  
	                return long1.compareTo(long2);  
	            }  
	        });

			if(children != null && children.length > 0)
			{

				// Copies up to SPLIT_FILE_COUNT names into the leading slots, replacing the nulls
				// in place.
				if (children.length <= SPLIT_FILE_COUNT)
				{
					for (int i=0;i<children.length;i++)
					{
						mCurrentFiles.remove(i);
						mCurrentFiles.add(i, children[i]);
					}
				}  
				else
				{
					// Too many files: the oldest children.length - SPLIT_FILE_COUNT are deleted
					// and the list is rebuilt. Example: files 3, 4, 7, 9 give files = [3, 4];
					// after deletion the recursive call sees [7, 9].
					String[] files = new String[children.length - SPLIT_FILE_COUNT];
					System.arraycopy(children, 0, files, 0, files.length);

					deleteUnUsedFiles(files);
					updateCurrentList();
				}		
			}
			// In the trimming branch the recursive call has already run this, and running it again
			// gives the same index and file.
			setCurrentLocation();
		}

		else
		{
			// The path is not a folder: whatever is there is deleted, the folder is created and
			// the list rebuilt; if mkdir fails nothing is set and mCurrentFile stays null until
			// writeLogToFile calls setCurrentLocation.
			dir.delete();

			if(dir.mkdir())
			{
				updateCurrentList();
			}
		}
	}	
	
	/**
	 * Deletes each named file in the log folder, ignoring the boolean result of File.delete.
	 */
	private void deleteUnUsedFiles(final String[]  unUsedFiles)
	{
		for (String s : unUsedFiles)
		{
			new File(mLocation + File.separator + s).delete();
		}		
	}

	/****************************************************************************************************
	 * Method to that checks whether the file is valid and returns the actual size of the file list. That is 
	 * the count will ignore the folders that are set to null. 
	 */
	private int getActualCurrentFilesSize(final List<String> list)
	{
		int fileSize = 0;
		// Counts names up to the first null or empty slot, so ["4", null, "6"] counts 1; this
		// matches the files in use because names are kept at the front.
		for (String name : list)
		{
			if (!TextUtils.isEmpty(name))
				fileSize++;
			else
				break;
		}
		return fileSize;
	}

	//====================================================================================================
	//															Logging.
	//====================================================================================================
	/****************************************************************************************************
	 * This validates for the file size and creates/selects a file.
	 */
	private boolean checkForFileSize(File file)
	{
		if (file != null)
		{
			// Moves to a new file once this one exceeds 10 KB (10240 bytes); at or below that it
			// returns true and the caller writes.
			if (file.length() > 10 * FILE_SIZE_1_KB)
			{
				// Room left: createFile adds the next number after the newest name.
				if (getActualCurrentFilesSize(mCurrentFiles) <  SPLIT_FILE_COUNT)
				{
					createFile();
				}
				else
				{
					// Full: deletes the oldest file and shifts the list left, keeping a null slot
					// for createFile. Example: ["3","4"] becomes ["3","4",null], then ["4",null],
					// and createFile makes ["4","5"] with file 5 current.
					deleteUnUsedFiles(new String[] {mCurrentFiles.get(0)});
					mCurrentFiles.add(SPLIT_FILE_COUNT, null);
					mCurrentFiles.remove(0);
					createFile();
				}
			}
			else
				return true;
		}
		// False after a rollover as well as for a null file, so the writer skips this cycle and
		// writes to the new file on the next one.
		return false;	
	}
	
	/****************************************************************************************************
	 * Method to that creates a file.
	 */
	private void createFile()
	{
		// Takes the newest name, adds one and stores the result in the slot after it, which must
		// exist; no file is made here, the first append in writeLogToFile creates it.
		for (int i =mCurrentFiles.size()-1; i >= 0; i--)
		{
			if (mCurrentFiles.get(i) != null)
			{
				long currentFileTime = Long.parseLong(mCurrentFiles.get(i));
				mCurrentFile = new File(mLocation + File.separator + (currentFileTime + 1));
				CURRENT_FILE_ACCESS_LOCATION = i + 1;
				mCurrentFiles.remove((i + 1));
				mCurrentFiles.add((i + 1), ((currentFileTime + 1) + ""));
				break;
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public void createFileForContactUS()
	{
		// Holds the same lock as writeLogToFile so no append runs while the log files are merged.
		synchronized (mLogItems) 
		{
			if(mCurrentFiles != null && mCurrentFiles.size() > 0)
			{
				String fileName = "";
				// Uses internal storage unless AZLogger.SHOULD_PRINT_LOG is set, matching the
				// folder choice in setLocation.
				if(!AZLogger.SHOULD_PRINT_LOG)
					fileName = mContext.getFilesDir()+ File.separator + "errorlog.txt";
				else
					fileName = AZUtils.getExternalFilesPath(mContext)+ File.separator + "errorlog.txt";
				File file = new File(fileName);
				// The old text file must go first because mergeFiles appends; otherwise the export
				// would also contain the previous export.
				if(file.exists())
					file.delete();
				
				String zipName = "";
				if(!AZLogger.SHOULD_PRINT_LOG)
					zipName = mContext.getFilesDir()+ File.separator + "errorlog.zip";
				else
					zipName = AZUtils.getExternalFilesPath(mContext)+ File.separator + "errorlog.zip";
				File zipFile=new File(zipName);
				if (zipFile.exists()) 
				{
					zipFile.delete();
				}
				
				try 
				{
					file.createNewFile();
				} 
				catch (IOException e) 
				{
					AZLogger.exceptionLog(e);
				}
				
				// Builds a path for every slot, oldest first, so the merged text is in time order;
				// a slot with no file is logged and skipped inside mergeFiles.
				File[] files = new File[mCurrentFiles.size()];
				for (int i = 0; i < mCurrentFiles.size(); i++)
				{
					files[i] = new File(mLocation + File.separator + mCurrentFiles.get(i));
				}
				mergeFiles(files, file);
				
				FileOutputStream dest = null;
				ZipOutputStream out = null;
				BufferedInputStream origin = null;
				try {
					dest = new FileOutputStream(zipName);
				    out = new ZipOutputStream(new BufferedOutputStream(dest));
				    // Copies the merged file into one zip entry in 1 KB chunks.
				    byte data[] = new byte[FILE_SIZE_1_KB];
				    FileInputStream fi = new FileInputStream(file);
			        origin = new BufferedInputStream(fi, FILE_SIZE_1_KB);
			        // The entry name is the part of the path after the last slash, errorlog.txt.
			        ZipEntry entry = new ZipEntry(fileName.substring(fileName.lastIndexOf("/") + 1));
			        out.putNextEntry(entry);
			        int count;
			        while ((count = origin.read(data, 0, FILE_SIZE_1_KB)) != -1) {
			           out.write(data, 0, count);
			        }
			        origin.close();
		            out.close();
				}catch (Exception e) 
				{
					AZLogger.exceptionLog(e);
				}
				finally {
					// Closes all three streams whether or not the copy finished; origin and out
					// may already be closed by the try.
					AZUtils.safeClose(origin);
					AZUtils.safeClose(out);
					AZUtils.safeClose(dest);
				}
			}
		}
	}
	
	/****************************************************************************************************
	 * Method that logs the data to a file.
	 */
	private void writeLogToFile()
	{
		synchronized (mLogItems) 
		{
			if (mLogItems.size() > 0)
			{
				// Checking the current File.
				if (mCurrentFile != null)
				{
					// Check for the below method to avoid the below code. Just to be on the safe side.
					if (checkForFileSize(mCurrentFile))
					{
						FileWriter fWriter = null;
						BufferedWriter bWriter = null;							

						try
						{
							// Opens in append mode, creating the file if it does not exist yet;
							// this runs only when checkForFileSize returned true, so after a
							// rollover the queue waits a cycle.
							fWriter = new FileWriter(mCurrentFile,true);
							bWriter = new BufferedWriter(fWriter);

							// Characters left before the 10 KB mark; items are taken until it
							// reaches zero or below, so the last one can overshoot, and newlines
							// are not counted. Example: a 10000-byte file gives 240, and two
							// 200-character messages are both written, pushing the file past 10 KB
							// and triggering a rollover next cycle.
							long fileSize = 10 * FILE_SIZE_1_KB - mCurrentFile.length();
							while (fileSize > 0 && mLogItems.size() > 0)
							{
								// Each item leaves the queue before it is written, so one whose
								// append fails is logged and not retried.
								String log = mLogItems.remove(0);
								if (log != null)
								{
									fileSize -= log.length();
									
									try
									{
										bWriter.append(log);
										bWriter.newLine();
									}
									catch(IOException ioe)
									{
										AZLogger.exceptionLog(ioe);
									}
								}
							}
							bWriter.close();		
						}
						catch(IOException e)
						{
							AZLogger.exceptionLog(e);
						}
					}
				}
				else
				{
					// No current file: re-derives it from mCurrentFiles and leaves the queue for
					// the next cycle.
					setCurrentLocation(); 
				}
			}
		}
	}
	
	/**
	 * This method will merge all the files and create a single file.
	 * @param files
	 * @param mergedFile
	 */
    public void mergeFiles(File[] files, File mergedFile)
    {
        FileWriter fstream = null;
        BufferedWriter outWriter = null;
        try
        {
            // Append mode, so the caller must pass an empty file to get only the merged content.
            fstream = new FileWriter(mergedFile, true);
            outWriter = new BufferedWriter(fstream);
        }
        catch (IOException e1)
        {
        	AZLogger.exceptionLog(e1);
        }

        // If the writer could not be opened, nothing is copied.
        if (outWriter != null)
        {
         FileInputStream fis;
          for (File f : files)
          {
            BufferedReader in = null;
            try {
	          fis = new FileInputStream(f);
	          in = new BufferedReader(new InputStreamReader(fis));
	          // Copies each file in 1204-character chunks; a file that cannot be opened or read is
	          // logged and the loop moves on to the next.
	          char[] buffer = new char[1204];
	          int read;
	          while ((read = in.read(buffer)) >= 0)
	          {
	            outWriter.write(buffer, 0, read);
	          }
	          in.close();
            }catch (IOException e)
            {
             	AZLogger.exceptionLog(e); 
            }
            finally
            {
              AZUtils.safeClose(in);
            }
          }
        }
        if (outWriter != null)
        {
        	try
        	{
        		// Closing flushes the buffered writer; without it the tail of the merged text
        		// would not reach disk.
        		outWriter.close();
        	}
        	catch (IOException e)
        	{
        		AZLogger.exceptionLog(e); 
        	}
        }
    }
	
	//====================================================================================================
	//													Public methods.
	//====================================================================================================
   /**
    * Method that will log the data to a file.
    * @param message
    */
	public void log(final String message)
	{
		synchronized (mLogItems) 
		{
			// Null or empty messages are dropped; others wait in mLogItems for the writer thread
			// and reach disk up to about two seconds later.
			if (!TextUtils.isEmpty(message))
			{
				mLogItems.add(message);
			}	
		}
	}
	
	//====================================================================================================
	//													Thread Implementation.
	//====================================================================================================
	@Override
	public void run()
	{
		while (mContinueThread)
		{
			writeLogToFile();
			
			try
			{
				// Writes once per 2000 ms; an interrupt is only logged and the loop goes on.
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{
				AZLogger.exceptionLog(e);
			}
		}
	}
	
	private void startWritingThread()
	{
		writingThread = new Thread(this);
		writingThread.start();
	}
	
	//====================================================================================================
	//														Utils.
	//====================================================================================================
	/**
	 * This method is to set the path for Error log.
	 */
	private void setLocation()
	{
		// With a null context the location stays empty and the file list is not built.
		if(mContext != null)
		{
			if (!AZLogger.SHOULD_PRINT_LOG)
				mLocation = mContext.getFilesDir() + File.separator + FOLDER_NAME;
			else
				mLocation = AZUtils.getExternalFilesPath(mContext) + File.separator + FOLDER_NAME;

			updateCurrentList();
		}
	}
}
