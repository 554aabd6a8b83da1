/*
 * Sets up the app's SQLite storage as two databases: the helper's own database, which
 * SQLiteOpenHelper finds by the bare DATABASE_NAME through the Context and which onCreate fills
 * with four tables and seed categories, and a copy of the bundled asset of the same name written
 * under DATABASE_PATH on external storage. createDataBase drives setup: checkDataBase probes the
 * copy, readableDatabase triggers onCreate on first use, then copyDataBase writes the asset file.
 * openDataBase opens the copy into the companion field myDataBase, and close releases it together
 * with the helper's database. All insert, update and query methods go through readableDatabase or
 * writableDatabase, so they act on the helper's database, not the copy.
 */
package com.brateno.financialtracker.db

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import android.util.Log
import com.brateno.financialtracker.Model.AllocationGoalModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.sql.SQLException

/**
 * Each instance passes DATABASE_NAME and DATABASE_VERSION to SQLiteOpenHelper; raising
 * DATABASE_VERSION makes the next open of an existing database run onUpgrade.
 */
class DBAssetsHelper(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Companion values are shared by every instance: init rewrites DATABASE_PATH and outFileName,
     * and myDataBase holds whichever copy openDataBase opened last, so close on any instance
     * closes it for all of them.
     */
    companion object {
        private const val DATABASE_NAME = "ff.sqlite"
        const val DATABASE_VERSION = 1
        var flag = 0
        private var myDataBase: SQLiteDatabase? = null
        var outFileName = ""
        var DATABASE_PATH = ""
        val TABLE_NAME = "tCategory"
        /**
         * Id_col, ParentId_col, FName_col and Amount_col are reused by several tables, so renaming
         * one changes it in every CREATE statement that uses it.
         */
        val Id_col = "pID"
        val IncomeOrExpence_col = "expenseOrIncome"
        val ParentId_col = "parentID"
        val FName_col = "fName"
        val FImage_col = "fImage"
        val FDesc_col = "fDescription"
        val GoalPer_col = "goalPercentage"
        val Amount_col = "amount"
        val ImageWhite_col = "fImageWhite"
        val Budget_col = "budget"
        val DisplayOrder_col = "displayOrder"
        val SUB_CAT_TABLE_NAME = "tSubCategories"
        val Sdate_col = "sDate"
        val Notification_TABLE_NAME = "tNotification"
        val StartDate_col = "startDate"
        val Time_col = "time"
        val ActualDate_col = "actualDate"
        val Type_col = "type"
        val WeekDay_col = "weekDay"
        val IsNotiFicationOn_col = "isNotificationOn"
        val IsRecurring_col = "isRecurring"
        val IsAutomaticWithDrawal_col = "isAutomaticWithDrawal"
        val IsMarkAsPaid_col = "isMarkAsPaid"
        val EventIdentifier_col = "eventIdentifier"
        val pIDOfMainExpense_col = "pIDOfMainExpense"
        val NextRecurringDate_col = "nextRecurringDate"
        val RecurringAmt_col = "recurringAmt"
        val EndDate_col = "endDate"
        val EarlyPaymentEndDate_col = "earlyPaymentEndDate"
        val PreviousParentId_col = "previousParentId"
        val MainFirstEntryStartDate_col = "mainFirstEntryStartDate"
        val tInitialBal_TABLE_NAME = "tInitialBal"
    }

    /**
     * Runs before any method can be called, so DATABASE_PATH ends with a slash and outFileName is
     * that folder plus DATABASE_NAME; copyDataBase and openDataBase rebuild the same path from the
     * two parts.
     */
    init {
        DATABASE_PATH = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.brateno.financialtracker/files/wpftDatabase/"
        outFileName = DATABASE_PATH + DATABASE_NAME
    }

    @Throws(IOException::class)
    fun createDataBase() {
        // When the probe fails, checkDataBase has already tried one copy but still returns false,
        // so copyDataBase then runs a second time below and overwrites the first attempt.
        val isDBExist = checkDataBase()
        if (!isDBExist) {
            // Asking for readableDatabase lets SQLiteOpenHelper run onCreate on first use.
            // onCreate creates the DATABASE_PATH folder, so this call has to come before
            // copyDataBase.
            readableDatabase
            try {
                copyDataBase()
            } catch (e: IOException) {
                throw Error("Error copying database")
            }

        }
    }

    // Check if database exists
    private fun checkDataBase(): Boolean {
        // OPEN_READWRITE without a create flag throws SQLiteException when the file is missing or
        // cannot be opened, and that exception is how absence is detected.
        var checkFlag: SQLiteDatabase? = null
        try {
            checkFlag = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READWRITE)
        } catch (er: SQLiteException) {
            try {
                copyDataBase()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

        }

        // The handle is only a probe and is closed at once; true means the file opened read-write.
        return if (checkFlag != null) {
            checkFlag.close()
            true
        } else
            false
    }

    // copies database from assets to DATABASE_PATH
    @Throws(IOException::class)
    fun copyDataBase() {
        Log.i("Database", "New database is being copied to device!")
        // The asset is streamed in 1024-byte chunks; read returns -1 at end of stream, which the
        // length > 0 test turns into the break.
        val buffer = ByteArray(1024)
        var myOutput: OutputStream? = null
        var length: Int
        var myInput: InputStream? = null
        try {
            // FileOutputStream replaces any file already at the path; if the DATABASE_PATH folder
            // does not exist yet it throws FileNotFoundException, an IOException, which the catch
            // below prints, and nothing is copied.
            myInput = context.assets.open(DATABASE_NAME)
            Log.d("TAG", "copyDataBase: "+ DATABASE_PATH + DATABASE_NAME)
            val dbDirPath = DATABASE_PATH + DATABASE_NAME
            myOutput = FileOutputStream(dbDirPath)
            while (true) {
                length = myInput.read(buffer)
                if (length > 0)
                    myOutput.write(buffer, 0, length) else
                    break
            }
            myOutput.close()
            myOutput.flush()
            myInput.close()
            Log.i("Database", "New database has been copied to device!")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on both the success and the failure path, so the streams are released even when
            // the copy stops part-way.
            myOutput?.close()
            myInput?.close()
        }

    }

    @Throws(SQLException::class)
    fun openDataBase() {
        // Only an existing regular file is opened; when it is missing or is a directory,
        // myDataBase keeps its previous value, which may be null.
        val filePath = DATABASE_PATH + DATABASE_NAME
        val myfile = File(filePath)
        if(myfile.exists() && !myfile.isDirectory){
            myDataBase = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE)
            Log.e("TAG", "openDataBase: Open "+myDataBase!!.isOpen )
        }
    }

    /**
     * Matches the synchronized close of SQLiteOpenHelper; the copy held in myDataBase is closed
     * first, then the superclass closes its own database.
     */
    @Synchronized
    override fun close() {
        myDataBase?.close()
        super.close()
    }

    /**
     * SQLiteOpenHelper calls this when its own database has no version yet; db is taken as
     * non-null here.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        val contextWrapper = ContextWrapper(context)
        // DATABASE_PATH and outFileName live in the companion and are set when the helper is
        // constructed. copyDataBase, openDataBase and checkDataBase use these paths.
         Log.d("TAG", "onCreate: $DATABASE_PATH")
        val f = File(DATABASE_PATH)
        if (!f.exists())
            // mkdirs creates the directory together with any missing parent directories.
            f.mkdirs()

        // tCategory holds both top-level categories (parentID 0) and their children, whose
        // parentID is the pID of a top-level row. This CREATE has no IF NOT EXISTS, so it succeeds
        // only when the table is absent, which onUpgrade arranges by dropping it first.
        val tCategoryFieldsCreateQuery = "CREATE TABLE " + TABLE_NAME + " (" +
                "$Id_col INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$IncomeOrExpence_col TEXT NOT NULL DEFAULT E," +
                "$ParentId_col INTEGER NOT NULL," +
                "$FName_col TEXT NOT NULL," +
                "$FImage_col TEXT," +
                "$FDesc_col TEXT," +
                "$GoalPer_col INTEGER DEFAULT 0," +
                "$Amount_col DOUBLE DEFAULT 0," +
                "$ImageWhite_col TEXT," +
                "$Budget_col REAL," +
                "$DisplayOrder_col INTEGER)"

        // tSubCategories and tInitialBal below have the same five columns.
        val tSubCategoryFieldsCreateQuery = "CREATE TABLE IF NOT EXISTS " + SUB_CAT_TABLE_NAME + " (" +
                "$Id_col INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$ParentId_col INTEGER NOT NULL," +
                "$FName_col TEXT," +
                "$Amount_col REAL," +
                "$Sdate_col TEXT)"

        // The yes/no fields of tNotification are TEXT columns; addNotification, updateNotification
        // and updateTNotification are the writers shown here.
        val tNotificationFieldsCreateQuery = "CREATE TABLE IF NOT EXISTS " + Notification_TABLE_NAME + " (" +
                "$Id_col INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$StartDate_col TEXT," +
                "$Time_col TEXT," +
                "$ActualDate_col TEXT," +
                "$Type_col TEXT," +
                "$WeekDay_col INTEGER," +
                "$IsNotiFicationOn_col TEXT," +
                "$IsRecurring_col TEXT," +
                "$IsAutomaticWithDrawal_col TEXT," +
                "$IsMarkAsPaid_col TEXT," +
                "$EventIdentifier_col TEXT," +
                "$pIDOfMainExpense_col INTEGER," +
                "$NextRecurringDate_col TEXT," +
                "$RecurringAmt_col REAL," +
                "$EndDate_col TEXT," +
                "$EarlyPaymentEndDate_col TEXT," +
                "$PreviousParentId_col INTEGER DEFAULT 0," +
                "$MainFirstEntryStartDate_col TEXT)"

        val tInitialBal_TABLE_FieldsCreateQuery = "CREATE TABLE IF NOT EXISTS " + tInitialBal_TABLE_NAME + " (" +
                "$Id_col INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$ParentId_col INTEGER NOT NULL," +
                "$FName_col TEXT," +
                "$Amount_col REAL," +
                "$Sdate_col TEXT)"



        // The tables must exist before the seed inserts below run against tCategory.
        db!!.execSQL(tCategoryFieldsCreateQuery)
        db.execSQL(tSubCategoryFieldsCreateQuery)
        db.execSQL(tNotificationFieldsCreateQuery)
        db.execSQL(tInitialBal_TABLE_FieldsCreateQuery)

        Log.d("TAG", "tCategory Table:$TABLE_NAME")
        Log.d("TAG", "SubCatTable:$SUB_CAT_TABLE_NAME")
        Log.d("TAG", "Notification:$Notification_TABLE_NAME")
        Log.d("TAG", "tInitialBal:$tInitialBal_TABLE_NAME")

        // On a freshly created table AUTOINCREMENT gives these six rows pID 1 to 6 in insert
        // order, and the child rows rely on it: parentID 1 is ELE, 4 is FF, 6 is CGP. Their
        // goalPercentage values add up to 55+10+10+10+10+5 = 100. displayOrder differs from pID:
        // CGP gets 4, while FF and LTS get 5 and 6.
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col, $FImage_col, $FDesc_col, $GoalPer_col, $ImageWhite_col, $DisplayOrder_col) VALUES('E', 0, 'ELE', 'Essential Living Expenses_blue', 'Essential Living Expenses', 55, 'Essential Living Expenses_white', 1)")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col, $FImage_col, $FDesc_col, $GoalPer_col, $ImageWhite_col, $DisplayOrder_col) VALUES('E', 0, 'FP', 'Fun&Play', 'Fun and Play', 10, 'Fun&Play_white', 2)")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col, $FImage_col, $FDesc_col, $GoalPer_col, $ImageWhite_col, $DisplayOrder_col) VALUES('E', 0, 'PG', 'Personal Growth', 'Personal Growth & Wellness', 10, 'Personal Growth_white', 3)")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col, $FImage_col, $FDesc_col, $GoalPer_col, $ImageWhite_col, $DisplayOrder_col) VALUES('E', 0, 'FF', 'Financial Freedom_purple', 'Financial Freedom Savings', 10, 'Financial Freedom_white', 5)")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col, $FImage_col, $FDesc_col, $GoalPer_col, $ImageWhite_col, $DisplayOrder_col) VALUES('E', 0, 'LTS', 'Long Term Savings_red', 'Long Term Savings', 10, 'Long Term Savings_white', 6)")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col, $FImage_col, $FDesc_col, $GoalPer_col, $ImageWhite_col, $DisplayOrder_col) VALUES('E', 0, 'CGP', 'Charity, Gifts, Pets', 'Charity, Gifts & Pets', 5, 'Charity_white', 4)")

        // Income categories
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 0, 'Monthly Income')")
        // Monthly Income is the seventh insert, so it gets pID 7, which is why these income rows
        // use parentID 7; columns not listed stay NULL or take their defaults (goalPercentage 0,
        // amount 0).
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Existing Funds')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Paycheck')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Gigs')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Freelance Work')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Gifts')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Bonuses')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('I', 7, 'Tips')")

        // Expense subcategories
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Mortgage or Rent')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Gas for Home')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Oil for Home')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Electricity')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Phone - Landline')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Cell Phone')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Internet')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Cable TV')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Car Payment')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Car Fuel')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Car Insurance')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Oil Change')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Food')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 1, 'Child')")

        // parentID 2 ties these rows to FP, the second top-level insert.
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Restaurants')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Concerts')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Amusement Parks')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Movies')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Sport Activities')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Games')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Travel')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 2, 'Vacation')")

        // parentID 3 ties these rows to PG.
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Health Products')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Any Type of Therapy/Pampering')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Gym Membership')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Hair Cuts')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Physical and Emotional Therapies')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Classes and Seminars')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 3, 'Beauty and Vanity')")

        // parentID 4 ties these rows to FF, although FF's displayOrder is 5.
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 4, 'Stocks')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 4, 'Bonds')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 4, 'Gold')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 4, 'Silver')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 4, 'Real Estate')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 4, 'Home Based Business')")

        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 5, 'Long Term Savings')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 5, 'Emergency Funds')")

        // parentID 6 ties these rows to CGP, whose displayOrder is 4.
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 6, 'Charity')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 6, 'Gifts')")
        db.execSQL("INSERT INTO $TABLE_NAME($IncomeOrExpence_col, $ParentId_col, $FName_col) VALUES('E', 6, 'Pets')")
    }

    override fun onUpgrade(db: SQLiteDatabase?, arg1: Int, arg2: Int) {
        // Only tCategory is dropped; the other three CREATE statements use IF NOT EXISTS, so those
        // tables keep their rows while tCategory is rebuilt and reseeded.
        db!!.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    /**
     * Inserts one tCategory row; goalPercentage and amount take their column defaults and
     * displayOrder stays NULL. The database is closed after each call, and the next
     * writableDatabase call reopens it.
     */
    fun addIncomeType(expenseOrIncome: String, parentID: Int, fName: String, fImage: String, fDescription: String) {
        val values = ContentValues()
        values.put(IncomeOrExpence_col, expenseOrIncome)
        values.put(ParentId_col, parentID)
        values.put(FName_col, fName)
        values.put(FImage_col, fImage)
        values.put(FDesc_col, fDescription)

        val db = writableDatabase
        db.insert(TABLE_NAME, null, values)
        db.close()
    }

    /**
     * amount arrives as a Float and is stored in a REAL column.
     */
    fun addSubCategory(parentID: Int, fName: String, amount: Float, sDate: String) {
        val values = ContentValues()
        values.put(ParentId_col, parentID)
        values.put(FName_col, fName)
        values.put(Amount_col, amount)
        values.put(Sdate_col, sDate)

        val db = writableDatabase
        db.insert(SUB_CAT_TABLE_NAME, null, values)
        db.close()
    }

    /**
     * All seventeen columns besides pID are supplied, so none falls back to a default; pID comes
     * from AUTOINCREMENT.
     */
    fun addNotification(startDate: String, time: String, actualDate: String, type: String, weekDay: Int, isNotificationOn: String, isRecurring: String, isAutomaticWithDrawal: String, isMarkAsPaid: String, eventIdentifier: String, pIDOfMainExpense: Int, nextRecurringDate: String, recurringAmt: Float, endDate: String, earlyPaymentEndDate: String, previousParentId: Int, mainFirstEntryStartDate: String) {
        val values = ContentValues()
        values.put(StartDate_col,startDate)
        values.put(Time_col,time)
        values.put(ActualDate_col,actualDate)
        values.put(Type_col,type)
        values.put(WeekDay_col,weekDay)
        values.put(IsNotiFicationOn_col,isNotificationOn)
        values.put(IsRecurring_col,isRecurring)
        values.put(IsAutomaticWithDrawal_col,isAutomaticWithDrawal)
        values.put(IsMarkAsPaid_col,isMarkAsPaid)
        values.put(EventIdentifier_col,eventIdentifier)
        values.put(pIDOfMainExpense_col,pIDOfMainExpense)
        values.put(NextRecurringDate_col,nextRecurringDate)
        values.put(RecurringAmt_col,recurringAmt)
        values.put(EndDate_col,endDate)
        values.put(EarlyPaymentEndDate_col,earlyPaymentEndDate)
        values.put(PreviousParentId_col,previousParentId)
        values.put(MainFirstEntryStartDate_col,mainFirstEntryStartDate)

        val db = writableDatabase
        db.insert(Notification_TABLE_NAME, null, values)
        db.close()
    }

    /**
     * Changes only endDate on the notification whose pID matches; the id is concatenated into the
     * WHERE clause, so no whereArgs are passed.
     */
    fun updateNotification(endDate: String, pID:Int){
        val values = ContentValues()
        values.put(EndDate_col , endDate)

        val db = writableDatabase
        db.update(Notification_TABLE_NAME,values, "$Id_col" + "=" + pID ,null)
        db.close()
    }

    /**
     * Rows are matched by displayOrder, not pID: updateAllocationGoal(20, 4) sets goalPercentage
     * to 20 on the row with displayOrder 4, which in the seed data is CGP. Seeded child rows have
     * a NULL displayOrder and never match, and displayOrder is written back with the value it was
     * matched on.
     */
    fun updateAllocationGoal(goalPercentage: Int, displayOrder: Int){
        val values = ContentValues()
        values.put(GoalPer_col , goalPercentage)
        values.put(DisplayOrder_col , displayOrder)

        val db = writableDatabase
        db.update(TABLE_NAME,values, "$DisplayOrder_col" + "=" + displayOrder ,null)
        db.close()
    }

    /**
     * Writes three notification fields by pID; pID is also put into values, but it equals the
     * WHERE value, so the key itself does not change.
     */
    fun updateTNotification(nextRecurringDate: String , isMarkAsPaid: String, earlyPaymentEndDate: String, pID: Int) {
        val values = ContentValues()
        values.put(NextRecurringDate_col , nextRecurringDate)
        values.put(IsMarkAsPaid_col , isMarkAsPaid)
        values.put(EarlyPaymentEndDate_col , earlyPaymentEndDate)
        values.put(Id_col , pID)

        val db = writableDatabase
        db.update(Notification_TABLE_NAME,values,"$Id_col" + "=" + pID , null)
        db.close()
    }

    /**
     * Runs the given SQL as is, with no bind arguments, and returns the cursor already on its
     * first row; moveToFirst returns false on an empty result, so callers check the count before
     * reading, and they own the cursor and close it.
     */
    fun rawQuery(query: String): Cursor {
        val db = writableDatabase
        val c = db.rawQuery(query, null)
        c.moveToFirst()
        return c
    }

    /**
     * Returns the top-level expense categories ordered by displayOrder; with the seed data that is
     * ELE, FP, PG, CGP, FF, LTS for orders 1 to 6.
     */
    fun retrieveData(): List<AllocationGoalModel> {
        val allocationList = ArrayList<AllocationGoalModel>()
        val selectQuery = "SELECT  * FROM $TABLE_NAME WHERE $ParentId_col = 0 AND $IncomeOrExpence_col='E' ORDER BY $DisplayOrder_col"
        val db = readableDatabase
        val cursor: Cursor
        try {
            cursor = db.rawQuery(selectQuery, null)
        } catch (se: SQLiteException) {
            db.execSQL(selectQuery)
            return ArrayList()
        }
        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so their order in the CREATE statement does not
                // matter here.
                val Id = cursor.getInt(cursor.getColumnIndex(Id_col))
                val IncomeOrExpence = cursor.getString(cursor.getColumnIndex(IncomeOrExpence_col))
                val ParentId = cursor.getInt(cursor.getColumnIndex(ParentId_col))
                val FName = cursor.getString(cursor.getColumnIndex(FName_col))
                val FImage = cursor.getString(cursor.getColumnIndex(FImage_col))
                val FDesc = cursor.getString(cursor.getColumnIndex(FDesc_col))
                val GoalPer = cursor.getInt(cursor.getColumnIndex(GoalPer_col))
                val ImageWhite = cursor.getString(cursor.getColumnIndex(ImageWhite_col))
                // amount defaults to 0 in the schema, so seeded rows read 0.0.
                val amount = cursor.getDouble(cursor.getColumnIndex(Amount_col))
                val displayOrder = cursor.getInt(cursor.getColumnIndex(DisplayOrder_col))

                // The ten values are passed to AllocationGoalModel by position, in this order.
                val allocationGoalModel = AllocationGoalModel(Id, IncomeOrExpence, ParentId, FName, FImage, FDesc, GoalPer, ImageWhite, amount, displayOrder)
                allocationList.add(allocationGoalModel)
            } while (cursor.moveToNext())
        }
        // Only the cursor is closed; unlike the write methods, this one leaves the helper's
        // database open.
        cursor.close()
        return allocationList
    }
}
