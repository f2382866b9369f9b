/*
 * Shows the best scores. It opens the same "BASE" database that MainActivity writes to and reads
 * TABLE_NAME rows ordered by RECORD, highest first. It copies at most ten RECORD values into a
 * list and binds them to the ListView through an ArrayAdapter with the line layout. The cursor and
 * database are closed before the adapter is set, since the list already holds its own strings.
 */
package com.elvara.footballkit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Table extends AppCompatActivity {
    int rows;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * hide upper bar
         */
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        /**
         * get base
         */
        sql base = new sql(this, "BASE", null, 1);
        SQLiteDatabase db = base.getWritableDatabase();
        /**
         * record ( descending order)
         */
        Cursor cursor = db.query("TABLE_NAME",null,null,null,null,null, "RECORD DESC");

        /**
         *number of register
         */
        Integer number = cursor.getCount();
        /**
         * first element of cursor
         */
        cursor.moveToFirst();
        /**
         * add record
         */
        List<String> records = new ArrayList<String>();

        // Caps the number of rows shown at ten: 4 stored records give rows = 4, and 25 give rows =
        // 10.
        if ( number < 10){
            rows = number;
        }else{
            rows= 10;
        }

        /**
         * add ten record
         */
        for(int i= 0; i < rows; i++){
            // Reads the current row and then advances, so the moveToFirst call above must run
            // before this loop.
            String record = cursor.getString(cursor.getColumnIndex("RECORD"));
            cursor.moveToNext();
            records.add(record);
        }
        cursor.close();
        base.close();

        ArrayAdapter< String > adapter = new ArrayAdapter< String >(this, R.layout.line, records );

        ListView view = (ListView) findViewById(R.id.activity_table );

        view.setAdapter(adapter);

    }
}
