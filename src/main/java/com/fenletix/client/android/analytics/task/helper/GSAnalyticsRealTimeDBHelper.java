/*
 * Keeps real-time analytics events in the same SQLite file as the non-core helper, guarded by this
 * class's own static read-write lock. Paging and counting share the read lock; saving, deleting
 * and updating take the write lock. Saving adds the event_hash column once and skips an event
 * whose hash matches a row stored in the last 500 ms. On a "no column named" error it drops the
 * table and saves again. Single saves and single-bean deletes move the real-time count in
 * GSAnalyticsEventDecorator; deletes by id or id list and updates leave it unchanged.
 */
package com.fenletix.client.android.analytics.task.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.GSEventManager;
import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.common.db.GSAnalyticsDb;
import com.fenletix.client.android.analytics.task.bean.RealTimeBean;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GSAnalyticsRealTimeDBHelper {

    /**
     * A row counts as a duplicate when its start_time is later than now minus this window; at now
     * = 10,000 the cutoff is 9,500.
     */
    private static final long DEDUP_WINDOW_MS = 500;
    /**
     * Set to true after the first alterTable attempt, whether it succeeded or failed, so the
     * column check runs at most once per class load.
     */
    private static volatile boolean columnChecked = false;

    /**
     * Shared by every method except findData, which relies on the class monitor instead.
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
                // On a version change, drops each table in sqlite_master except sqlite_sequence,
                // discarding all stored events.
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
                    GSAnalyticsLogger.logReal("数据更新，删除数据库，重新创建。");
                }
            });

    /**
     * Returns up to length rows from offset, or null when the query fails, so callers must handle
     * null separately from an empty list.
     */
    public static List<RealTimeBean> getRealTimeEventListByLimit(int offset, int length) {

        readLock.lock();
        try {
            return db.findAllByLimit(RealTimeBean.class, offset, length);
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("获取实时数据出现错误", e));
            return null;
        } finally {
            //需要确保每一次获取锁之后，都需要释放掉该锁，不管是否有异常发生，因此在finally中释放
            //否则会出现只能上锁，不能看释放的问题
            readLock.unlock();
        }
    }

    /**
     * Returns 0 both for an empty table and for a failed query.
     */
    public static int getRealTimeEventRowCount() {
        readLock.lock();
        try {
            return db.getRowCount(RealTimeBean.class);
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("获取到了所有的实时事件失败", e));
        } finally {
            readLock.unlock();
        }
        return 0;
    }

    public static void deleteRealTimeEvent(RealTimeBean realTimeBean) {
        writeLock.lock();
        try {
            db.delete(realTimeBean);
            // The count is decremented only if delete returned without throwing.
            GSAnalyticsEventDecorator.removeRealTimeNum();
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("删除实时事件失败", e));
        } finally {
            writeLock.unlock();
        }
    }

    public static void deleteRealTimeIds(String value) {
        writeLock.lock();
        try {
            // The value goes into IN (...) as it stands, so it must be a ready comma-separated id
            // list such as "3,7,9"; the real-time count is not adjusted here.
            db.deleteByWhere(RealTimeBean.class, " _id IN (" + value + ")");
            GSAnalyticsLogger.logReal("实时事件删除成功");
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("删除实时事件失败", e));
        } finally {
            writeLock.unlock();
        }
    }

    public static boolean addRealTimeData(RealTimeBean realTimeBean) {
        //保存要上锁
        writeLock.lock();
        try {
            // Runs before the duplicate query because that query filters on event_hash.
            ensureEventHashColumn();
            String eventHash = realTimeBean.getEvent_hash();
            if (eventHash != null) {
                long cutoff = System.currentTimeMillis() - DEDUP_WINDOW_MS;
                // 转义单引号，避免拼接进 SQL 时破坏语句
                String escapedHash = eventHash.replace("'", "''");
                List<RealTimeBean> duplicates = db.findAllByWhere(RealTimeBean.class,
                        "event_hash='" + escapedHash + "' AND start_time>'" + cutoff + "'");
                // A hit returns true without saving or counting, so callers see the same result as
                // a real save.
                if (duplicates != null && !duplicates.isEmpty()) {
                    GSAnalyticsLogger.logReal("实时事件去重命中，跳过入库，hash: " + eventHash);
                    return true;
                }
            }
            db.save(realTimeBean);
            GSAnalyticsEventDecorator.addRealTimeNum();
            return true;
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("实时事件保存失败", e));
            // Any other failure falls through to return false; if the retry save below throws, the
            // exception reaches the caller once finally has released the lock.
            if (e.getMessage() != null && e.getMessage().contains("no column named")) {
                //这里是删除已有的表，因为新的表添加的列可能跟之前的有不同的
                db.dropTable(RealTimeBean.class);
                GSAnalyticsLogger.logReal("没有命名的列，因此删除当前的数据表，重新保存。");
                db.save(realTimeBean);
                GSAnalyticsEventDecorator.addRealTimeNum();
                GSAnalyticsLogger.logReal("实时事件重试保存成功。");
                return true;
            }
        } finally {
            writeLock.unlock();
        }
        // Reached only when the save failed for a reason other than a missing column.
        return false;
    }

    /**
     * Returns true whenever deleteById does not throw; the real-time count is left unchanged.
     */
    public static boolean deleteData(String id) {
        writeLock.lock();
        try {
            db.deleteById(RealTimeBean.class, id);
            return true;
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("根据主键id删除该条数据记录出错", e));
            return false;
        } finally {
            writeLock.unlock();
        }
    }

    public static boolean updateData(RealTimeBean realTimeBean) {
        writeLock.lock();
        try {
            // The where clause is built from the bean's own key, e.g. _id 42 gives "_id = 42", so
            // the bean must carry the id of the row it replaces.
            db.update(realTimeBean, "_id = " + realTimeBean.get_id());
            return true;
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("根据主键id更新该条数据信息出错", e));
            return false;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Serialized on the class monitor rather than readLock, so it also excludes the column check
     * in ensureEventHashColumn; returns null when the lookup throws.
     */
    public static synchronized RealTimeBean findData(String id) {
        try {
            return db.findById(id, RealTimeBean.class);
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(new RuntimeException("根据主键id查询数据库中该条记录出现错误", e));
            return null;
        }
    }

    /**
     * Double-checked: the volatile read skips the monitor once the flag is set, and the second
     * check inside stops two threads from both calling alterTable.
     */
    private static void ensureEventHashColumn() {
        if (columnChecked) {
            return;
        }
        synchronized (GSAnalyticsRealTimeDBHelper.class) {
            if (columnChecked) {
                return;
            }
            try {
                db.alterTable(RealTimeBean.class, "event_hash TEXT");
                GSAnalyticsLogger.logReal("event_hash 列添加成功");
            } catch (Exception e) {
                // A "duplicate column" error means the column already exists; other errors are
                // only logged.
                if (e.getMessage() != null && e.getMessage().contains("duplicate column")) {
                    GSAnalyticsLogger.logReal("event_hash 列已存在，跳过");
                } else {
                    GSAnalyticsLogger.logReal("event_hash 列添加异常: " + e.getMessage());
                }
            }
            // Set even after an unexpected error, so a failed alter is not retried and later saves
            // go on without the column.
            columnChecked = true;
        }
    }


}
