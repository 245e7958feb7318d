/*
 * Stores non-core analytics events in a SQLite file through GSAnalyticsDb, using one static
 * read-write lock so that paging and counting may run together while saving and deleting run
 * alone. Saving first makes sure the event_hash column exists, once per class load. It then skips
 * any event whose hash matches a row with start_time in the last 500 ms. Saving or deleting a
 * single event moves the non-core count in GSAnalyticsEventDecorator, but deleting by an id list
 * does not. Errors are logged and returned as null, 0 or false instead of being thrown.
 */
package com.fenletix.client.android.analytics.task.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.GSEventManager;
import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.common.db.GSAnalyticsDb;
import com.fenletix.client.android.analytics.task.bean.EventNoCoreBean;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GSAnalyticsNoCoreDBHelper {

    /**
     * A row counts as a duplicate when its start_time is later than now minus this window; at now
     * = 10,000 the cutoff is 9,500.
     */
    private static final long DEDUP_WINDOW_MS = 500;
    /**
     * Set to true after the first column attempt whether or not it succeeded, so alterTable runs
     * at most once; volatile lets the unsynchronized first check see it.
     */
    private static volatile boolean columnChecked = false;

    /**
     * Every public method here takes one of these two locks and releases it in finally.
     */
    private static final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private static final Lock readLock = rwl.readLock();
    private static final Lock writeLock = rwl.writeLock();

    /**
     * 数据库初始化，这里实际上的数据库升级，目前仅仅删除所有的数据表，重新创建
     */
    private static final GSAnalyticsDb db = GSAnalyticsDb.create(GSEventManager.getContext(),
            "supreme_analytics.db", false, 1,
            new GSAnalyticsDb.DbUpdateListener() {
                // On a version change, drops each table listed in sqlite_master except
                // sqlite_sequence, so all stored events are lost.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    //这里实际上的数据库升级，目前仅仅删除所有的数据表，重新创建
                    Cursor cursor = db
                            .rawQuery(
                                    "SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'",
                                    null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            //将已存在的表删除
                            db.execSQL("DROP TABLE " + cursor.getString(0));
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    GSAnalyticsLogger.logNoCore("数据更新，删除数据库，重新创建。");
                }
            });

    /**
     * Returns up to length rows starting at offset; returns null on any failure, so callers must
     * check for null as well as empty.
     */
    public static List<EventNoCoreBean> getEventListByLimit(int offset, int length) {
        readLock.lock();
        try {
            return db.findAllByLimit(EventNoCoreBean.class, offset, length);
        } catch (Exception e) {
            GSAnalyticsLogger.logNoCore(new RuntimeException("获取非核心数据出现错误", e));
            return null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns 0 both for an empty table and for a failed query.
     */
    public static int getEventRowCount() {
        readLock.lock();
        try {
            return db.getRowCount(EventNoCoreBean.class);
        } catch (Exception e) {
            GSAnalyticsLogger.logNoCore(new RuntimeException("获取到了所有的非核心事件失败", e));
        } finally {
            readLock.unlock();
        }
        return 0;
    }

    public static void deleteEvent(EventNoCoreBean eventNoCoreBean) {
        writeLock.lock();
        try {
            db.delete(eventNoCoreBean);
            // Decrements the count only after delete returned without throwing.
            GSAnalyticsEventDecorator.removeNoCoreEventNum();
        } catch (Exception e) {
            GSAnalyticsLogger.logNoCore(new RuntimeException("删除非核心事件失败", e));
        } finally {
            writeLock.unlock();
        }
    }

    public static void deleteNoCoreEvent(String value) {
        writeLock.lock();
        try {
            // The value is placed inside IN (...) as it stands, so it must already be a
            // comma-separated id list such as "3,7,9".
            db.deleteByWhere(EventNoCoreBean.class, " _id IN (" + value + ")");
            GSAnalyticsLogger.logReal("非核心事件删除成功");
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("删除非核心事件失败", e));
        } finally {
            writeLock.unlock();
        }
    }

    public static boolean addEventData(EventNoCoreBean eventNoCoreBean) {
        writeLock.lock();
        try {
            // Must run before the duplicate query, which filters on event_hash.
            ensureEventHashColumn();
            String eventHash = eventNoCoreBean.getEvent_hash();
            if (eventHash != null) {
                long cutoff = System.currentTimeMillis() - DEDUP_WINDOW_MS;
                // 转义单引号，避免拼接进 SQL 时破坏语句
                String escapedHash = eventHash.replace("'", "''");
                List<EventNoCoreBean> duplicates = db.findAllByWhere(EventNoCoreBean.class,
                        "event_hash='" + escapedHash + "' AND start_time>'" + cutoff + "'");
                // A hit returns true with nothing saved or counted, so callers cannot tell a
                // skipped event from a stored one.
                if (duplicates != null && !duplicates.isEmpty()) {
                    GSAnalyticsLogger.logNoCore("非核心事件去重命中，跳过入库，hash: " + eventHash);
                    return true;
                }
            }
            db.save(eventNoCoreBean);
            GSAnalyticsEventDecorator.addNoCoreEventNum();
            return true;
        } catch (Exception e) {
            GSAnalyticsLogger.logNoCore(new RuntimeException("非核心事件保存失败", e));
            // Only a "no column named" error leads to dropping the table, losing its rows, and
            // saving again; if that retry throws, the exception reaches the caller after finally
            // releases the lock.
            if (e.getMessage() != null && e.getMessage().contains("no column named")) {
                db.dropTable(EventNoCoreBean.class);
                GSAnalyticsLogger.logNoCore("没有命名的列，因此删除当前的数据表，重新保存。");
                db.save(eventNoCoreBean);
                GSAnalyticsEventDecorator.addNoCoreEventNum();
                GSAnalyticsLogger.logNoCore("非核心事件重试保存成功。");
                return true;
            }
        } finally {
            writeLock.unlock();
        }
        // Reached only for a failed save whose message lacks "no column named".
        return false;
    }

    /**
     * Double-checked: a volatile read skips the monitor after the first call, and the second check
     * stops two threads from both calling alterTable.
     */
    private static void ensureEventHashColumn() {
        if (columnChecked) {
            return;
        }
        synchronized (GSAnalyticsNoCoreDBHelper.class) {
            if (columnChecked) {
                return;
            }
            try {
                db.alterTable(EventNoCoreBean.class, "event_hash TEXT");
                GSAnalyticsLogger.logNoCore("event_hash 列添加成功");
            } catch (Exception e) {
                // A "duplicate column" error means the column already exists; any other error is
                // only logged, and the flag is still set below, so the attempt is not repeated.
                if (e.getMessage() != null && e.getMessage().contains("duplicate column")) {
                    GSAnalyticsLogger.logNoCore("event_hash 列已存在，跳过");
                } else {
                    GSAnalyticsLogger.logNoCore("event_hash 列添加异常: " + e.getMessage());
                }
            }
            columnChecked = true;
        }
    }

}
