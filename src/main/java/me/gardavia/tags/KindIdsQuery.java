/*
 * Reads the first column of every row that a prepared, already bound query returns, and collects
 * the values as strings. This runs inside a transaction that is marked successful only after the
 * whole cursor is read. observeKindIdsForTag wraps this callable in a Single, so the query runs
 * when that Single is subscribed.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// 查询某个标签关联的未删除卡片的kindId
class KindIdsQuery implements Callable<List<String>> {
    // 关联的数据库访问对象
    final TagDaoImpl dao;
    // 定义SQL查询
    final RoomSQLiteQuery statement;

    // 构造函数
    KindIdsQuery(TagDaoImpl dataAccessObject, RoomSQLiteQuery sqlStatement) {
        this.dao = dataAccessObject;
        this.statement = sqlStatement;
    }

    /**
     * The statement is released only when the garbage collector finalizes this callable, so
     * repeated call() runs reuse the same bound statement.
     */
    @Override
    // 释放查询语句
    protected void finalize() { statement.release(); }

    @Override
    // 在事务中执行查询，返回kindId列表
    public List<String> call() throws Exception {
        dao.database.beginTransaction();
        final List<String> list;
        try {
            // 在数据库中执行查询
            final Cursor cursor = dao.database.query(statement);
            try {
                // 生成一个列表
                list = new ArrayList<>(cursor.getCount());
                // 把返回的结果加入列表中
                while (cursor.moveToNext()) {
                    final String UID;
                    UID = cursor.getString(0);
                    list.add(UID);
                }
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
        return list;
    }
}
