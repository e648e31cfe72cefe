package com.talnotra.xumnew.db.manager;

/**
 * 事务处理
 *
 */
public interface DbTransaction {

    /**开启事务*/
    void beginTransaction();
    /**提交事务*/
    void setTransactionSuccessful();
    /**结束事务*/
    void endTransaction();
    /**执行SQL*/
    void execSql(String sql);

}
