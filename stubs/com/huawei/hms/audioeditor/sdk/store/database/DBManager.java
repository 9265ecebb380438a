package com.huawei.hms.audioeditor.sdk.store.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.store.database.dao.MaterialsCutContentBeanDao;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's local store (SQLite): rows of the entity classes it knows, queried with greenDAO conditions.
 */
public final class DBManager {

    private static DBManager instance;
    private final SQLiteOpenHelper helper;

    private DBManager(Context context) {
        helper = new SQLiteOpenHelper(context, "hae_editor.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(MaterialsCutContentBeanDao.createTable());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBManager getInstance() {
        Context context = HAEApplication.getInstance().getAppContext();
        if (instance == null || instance.helper.getDatabaseName() == null || instance.context != context) {
            instance = new DBManager(context);
            instance.context = context;
        }
        return instance;
    }

    private Context context;

    private static void check(Class<?> type) {
        if (type != MaterialsCutContentBean.class) {
            throw new IllegalArgumentException("no table for " + type);
        }
    }

    public <T> List<T> queryAll(Class<T> type) {
        return queryByCondition(type, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> queryByCondition(Class<T> type, List<WhereCondition> conditions) {
        check(type);
        StringBuilder sql = new StringBuilder("SELECT * FROM " + MaterialsCutContentBeanDao.TABLENAME + " T");
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendTo(sql, "T");
            conditions.get(i).appendValuesTo(values);
        }
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(values.get(i));
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                result.add((T) MaterialsCutContentBeanDao.readEntity(cursor));
            }
        }
        return result;
    }

    /** Inserts the row or replaces the one with its key: the row id, -1 on failure. */
    public Long insertOrReplace(Object entity) {
        check(entity.getClass());
        return helper.getWritableDatabase().insertWithOnConflict(MaterialsCutContentBeanDao.TABLENAME, null,
                MaterialsCutContentBeanDao.toValues((MaterialsCutContentBean) entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Object entity) {
        check(entity.getClass());
        helper.getWritableDatabase().delete(MaterialsCutContentBeanDao.TABLENAME, "CONTENT_ID = ?",
                new String[] {((MaterialsCutContentBean) entity).getContentId()});
    }
}
