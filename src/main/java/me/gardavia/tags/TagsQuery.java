package me.gardavia.tags;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.prefill.Tag;

// 查询数据库中的标签
class TagsQuery implements Callable<List<Tag>> {
    // 关联的数据库访问对象
    final TagDaoImpl dao;
    // 定义SQL查询
    final RoomSQLiteQuery statement;

    // 构造函数
    TagsQuery(TagDaoImpl dataAccessObject, RoomSQLiteQuery sqlStatement) {
        this.dao = dataAccessObject;
        this.statement = sqlStatement;
    }

    @Override
    // 释放查询语句
    protected void finalize() { statement.release(); }

    /**
     * setTransactionSuccessful() is reached only when every row was read without throwing, and endTransaction() runs on every path,
     * after the cursor is closed. The statement stays bound until finalize, so call() can run
     * again.
     */
    @Override
    // 在事务中执行查询，返回标签列表
    public List<Tag> call() throws Exception {
        dao.database.beginTransaction();
        final List<Tag> list;
        try {
            // 在数据库中执行查询
            final Cursor cursor = dao.database.query(statement);
            try {
                // 查询指定字段的位置
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");

                // 将返回的结果转为TagEntity列表
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String name;
                    name = cursor.getString(nameIndex);
                    final String type;
                    type = cursor.getString(typeIndex);
                    final String tagUid;
                    tagUid = cursor.getString(tagUidIndex);
                    final int version;
                    version = cursor.getInt(versionIndex);
                    final String country;
                    country = cursor.getString(countryIndex);
                    // Argument order must match the Tag constructor: name, type, tagUid,
                    // version, country.
                    final Tag item = new Tag(name, type, tagUid, version, country);
                    list.add(item);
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
