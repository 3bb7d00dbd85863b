/*
 * SQLiteOpenHelper with schema version 3 that builds and upgrades the database from SQL scripts in
 * assets, plus small insert, update and single-value query helpers. The stored context is used
 * only to open InitSql.txt on creation and upgrade_sql.txt on upgrade. Each helper opens the
 * database, does one operation and closes it, so calls are independent of each other.
 */
package soc.hmgq;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;

import soc.common.tools.TextReaderHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 3;
	/**
	 * Kept because onCreate and onUpgrade receive no context but need it to open assets.
	 */
	private Context thisContext=null;
    
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
        thisContext=context;
    }

    public DatabaseHelper(Context context, String name) {
        // Uses VERSION 3; a database stored at a lower version gets onUpgrade on its next open.
        this(context, name, VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }
    
    /// <summary>
    /// 给一个表插入一条数据
    /// </summary>
    /// <param name="insertTableName">表名</param>
    /// <param name="insertColunms">字段名</param>
    /// <param name="insertValues">字段值</param>
    public void insertData(String insertTableName, String[] insertColunms, String[] insertValues)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Columns and values pair by index; if the lengths differ nothing is put, and insert gets
        // empty values.
        if (insertColunms.length == insertValues.length)
        {
        	for (int i = 0; i < insertColunms.length; i++) {
        		cv.put(insertColunms[i], insertValues[i]);
			}
        }
        db.insert(insertTableName, null, cv);
        
        db.close();
    }

    /// <summary>
    /// 更新数据
    /// </summary>
    /// <param name="updateTableName">表名</param>
    /// <param name="updateColunms">字段名</param>
    /// <param name="updateValues">字段值</param>
    /// <param name="where">判断字段,格式:字段名=?</param>
    /// <param name="updateWheres">判断字段值</param>
    public void updateData(String updateTableName, String[] updateColunms, String[] updateValues, String where , String[] updateWheres ) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Same index pairing as insertData; with mismatched lengths the update gets empty values.
        if (updateColunms.length == updateValues.length)
        {
        	for (int i = 0; i < updateColunms.length; i++) {
        		cv.put(updateColunms[i], updateValues[i]);
			}
        }
        // where uses ? placeholders filled in order from updateWheres, e.g. "id=?" with {"5"}.
        db.update(updateTableName, cv, where, updateWheres);
        
        db.close();
    }
    
    /// <summary>
    /// 执行SELECT语句只返回一个字符串类型的值
    /// </summary>
    /// <param name="strTable">表名</param>
    /// <param name="strColum">字段名</param>
    /// <param name="strWhere">限制条件：字段名=?</param>
    /// <param name="queryWhereItems">查询条件值</param>
    /// <returns></returns>
    public String executeScalar(String strTable,String strColum, String strWhere,String[] queryWhereItems,String strGroupBy,String strHaving,String strOrderBy) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(strTable, new String[] { strColum },strWhere,queryWhereItems,strGroupBy,strHaving,strOrderBy);
        // Only column 0 of the first row is read; no rows gives an empty string, and a SQL NULL
        // gives whatever getString returns for it.
        String strObj = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        db.close();
        return strObj;
    }

    
    @Override
	public void onCreate(SQLiteDatabase db) {
    	TextReaderHelper reader = new TextReaderHelper();
    	BufferedReader buffer = reader.getAssetsFileBuffered(thisContext, "InitSql.txt");
    	String strLine ="";
    	try {
			// Each non-empty line is run as a single statement, so every statement in the script
			// must fit on one line, with one statement per line.
			while((strLine = buffer.readLine())!=null){
				System.out.println("SQL line is:" + strLine);
				if(strLine.length() > 0){
					db.execSQL(strLine);
				}
				System.out.println("execOK!");
			}
			buffer.close();
		} catch (IOException e) {
			System.out.println("Create DB Exception:" + e.getMessage());
			e.printStackTrace();
		}
		return;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	System.out.println("Upgrate");
    	TextReaderHelper reader = new TextReaderHelper();
    	// The whole upgrade script runs whatever oldVersion and newVersion are, e.g. both 1 to 3
    	// and 2 to 3, so its statements must work from any earlier schema.
    	BufferedReader  buffer = reader.getAssetsFileBuffered(thisContext, "upgrade_sql.txt");
    	String strLine ="";
    	try {
			while((strLine = buffer.readLine())!=null){
				System.out.println("Update SQL line is:" + strLine);
				if(strLine.length() > 0){
					db.execSQL(strLine);
				}
				System.out.println("execOK!");
			}
			buffer.close();
		} catch (IOException e) {
			System.out.println("Update DB Exception:" + e.getMessage());
			e.printStackTrace();
		}
		return;
    }
}
