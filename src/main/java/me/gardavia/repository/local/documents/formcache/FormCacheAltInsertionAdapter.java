package me.gardavia.repository.local.documents.formcache;

import androidx.room.c_2;
import androidx.room.g_2;

import b.p.a.f_2;

import me.gardavia.formcache.FormCacheData;

/**
 * Binds rows exactly like FormCacheInsertionAdapter, but reads the converters from
 * FormCacheDaoImpl2.
 */
class FormCacheAltInsertionAdapter extends c_2<FormCacheData> {
  final FormCacheDaoImpl2 dao;

  FormCacheAltInsertionAdapter(FormCacheDaoImpl2 dao, g_2 database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `form_cache_table`(`kindId`,`prefillHash`,`formHash`,`formData`,`scans`,`tags`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void a(f_2 stmt, FormCacheData value) {
    // Placeholder indices 1 to 7 follow the column list in c(). Keep both in the same order.
    if (value.getKindId() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getKindId());
    }
    stmt.a(2, value.getPrefillHash());
    stmt.a(3, value.getFormHash());
    if (value.getFormData() == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.getFormData());
    }
    final String _tmp;
    // A null converter result is stored as SQL NULL.
    _tmp = dao.converters.serializeServerBlobList(value.getScans());
    if (_tmp == null) {
      stmt.a(5);
    } else {
      stmt.a(5, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = dao.converters.serializeTagList(value.getTags());
    if (_tmp_1 == null) {
      stmt.a(6);
    } else {
      stmt.a(6, _tmp_1);
    }
    stmt.a(7, value.getTimestamp());
  }
}
