package com.fenletix.client.android.analytics.task.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.GSEventManager;
import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.common.db.GSAnalyticsDb;
import com.fenletix.client.android.analytics.task.bean.EventCoreBean;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 核心事件表（supreme_analytics.db），与 GSAnalyticsNoCoreDBHelper 同样的读写锁和 500 ms 去重
 */
public class GSAnalyticsCoreDBHelper {

    private static final long DEDUP_WINDOW_MS = 500;
    private static volatile boolean columnChecked = false;

    private static final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private static final Lock readLock = rwl.readLock();
    private static final Lock writeLock = rwl.writeLock();

    /**
     * 数据库初始化，升级时删除所有的数据表，重新创建
     */
    private static final GSAnalyticsDb db = GSAnalyticsDb.create(GSEventManager.getContext(),
            "supreme_analytics.db", false, 1,
            new GSAnalyticsDb.DbUpdateListener() {
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    Cursor cursor = db.rawQuery(
                            "SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'",
                            null);
                    while (cursor.moveToNext()) {
                        db.execSQL("DROP TABLE " + cursor.getString(0));
                    }
                    cursor.close();
                    GSAnalyticsLogger.logCore("数据更新，删除数据库，重新创建。");
                }
            });

    public static List<EventCoreBean> getEventListByLimit(int offset, int length) {
        readLock.lock();
        try {
            return db.findAllByLimit(EventCoreBean.class, offset, length);
        } catch (Exception e) {
            GSAnalyticsLogger.logCore(new RuntimeException("获取核心数据出现错误", e));
            return null;
        } finally {
            readLock.unlock();
        }
    }

    public static int getEventRowCount() {
        readLock.lock();
        try {
            return db.getRowCount(EventCoreBean.class);
        } catch (Exception e) {
            GSAnalyticsLogger.logCore(new RuntimeException("获取到了所有的核心事件失败", e));
        } finally {
            readLock.unlock();
        }
        return 0;
    }

    /**
     * @param value 逗号分隔的 _id 列表
     */
    public static void deleteCoreEvent(String value) {
        writeLock.lock();
        try {
            String[] ids = value.split(",");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ids[i].trim();
                marks.append(i == 0 ? "?" : ",?");
            }
            db.deleteByWhere(EventCoreBean.class, "_id IN (" + marks + ")", ids);
            for (int i = 0; i < ids.length; i++) {
                GSAnalyticsEventDecorator.removeCoreEventNum();
            }
            GSAnalyticsLogger.logCore("核心事件删除成功");
        } catch (Exception e) {
            GSAnalyticsLogger.logCore(new RuntimeException("删除核心事件失败", e));
        } finally {
            writeLock.unlock();
        }
    }

    public static boolean addEventData(EventCoreBean eventCoreBean) {
        writeLock.lock();
        try {
            ensureEventHashColumn();
            String eventHash = eventCoreBean.getEvent_hash();
            if (eventHash != null) {
                // 500 ms 内同一 hash 的事件已入库则跳过
                long cutoff = System.currentTimeMillis() - DEDUP_WINDOW_MS;
                List<EventCoreBean> duplicates = db.findAllByWhere(EventCoreBean.class,
                        "event_hash=? AND start_time>?", eventHash, String.valueOf(cutoff));
                if (!duplicates.isEmpty()) {
                    GSAnalyticsLogger.logCore("核心事件去重命中，跳过入库，hash: " + eventHash);
                    return true;
                }
            }
            db.save(eventCoreBean);
            GSAnalyticsEventDecorator.addCoreEventNum();
            return true;
        } catch (Exception e) {
            GSAnalyticsLogger.logCore(new RuntimeException("核心事件保存失败", e));
            if (e.getMessage() != null && e.getMessage().contains("no column named")) {
                db.dropTable(EventCoreBean.class);
                GSAnalyticsLogger.logCore("没有命名的列，因此删除当前的数据表，重新保存。");
                db.save(eventCoreBean);
                GSAnalyticsEventDecorator.addCoreEventNum();
                return true;
            }
        } finally {
            writeLock.unlock();
        }
        return false;
    }

    private static void ensureEventHashColumn() {
        if (columnChecked) {
            return;
        }
        synchronized (GSAnalyticsCoreDBHelper.class) {
            if (columnChecked) {
                return;
            }
            try {
                db.alterTable(EventCoreBean.class, "event_hash TEXT");
            } catch (Exception e) {
                if (e.getMessage() != null && e.getMessage().contains("duplicate column")) {
                    GSAnalyticsLogger.logCore("event_hash 列已存在，跳过");
                } else {
                    GSAnalyticsLogger.logCore("event_hash 列添加异常: " + e.getMessage());
                }
            }
            columnChecked = true;
        }
    }
}
