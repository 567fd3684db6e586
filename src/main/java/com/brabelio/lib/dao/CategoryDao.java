/*
 * Reads and writes app_category, whose rows form a tree through parentId, and turns each row into
 * a Category with fromCursor. Downward walks (refreshCounts, listLeaves) recurse through child
 * queries, while buildFullName climbs through parents. saveAll syncs incoming categories: it
 * inserts unknown ids, and for existing rows without enabled children it stores the incoming
 * version in newVersion, so that newVersion > version marks a row as pending. listNewVersion,
 * countPending and listUpdatableLeaves find pending rows, and applyNewVersion or commitVersion
 * settle them. Child counts read by hasChildren are cached through PrefsUtils, and saveAll resets
 * those entries.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryDao extends BaseDao {
    private static String TAG = "CategoryDao";
    /**
     * Used in every query here, and also as the name key of this table's sqlite_sequence entry.
     */
    private static String TABLE_NAME = "app_category";

    /**
     * 统计当前分类数量
     *
     * @param catId
     */
    public static HashMap<String, Integer> refreshCounts(int catId) {
        HashMap<String, Integer> counts = new HashMap<String, Integer>();
        counts.put("rightCount", 0);
        counts.put("wrongCount", 0);
        //是否有子类
        List<Category> children = listChildren(catId);

        // A parent's totals are the sums of each child's recursive result, and every child row is
        // rewritten along the way, so one call refreshes the whole subtree. Example: children
        // returning (3,1) and (2,0) store (5,1) on the parent. For catId 0 the children are the
        // top-level rows.
        if (children.size() > 0) {
            int rightCount = 0, wrongCount = 0;
            //有子类，递归
            for (Category category : children) {
                HashMap<String, Integer> childCount = refreshCounts(category.getId());
                rightCount = rightCount + childCount.get("rightCount");
                wrongCount = wrongCount + childCount.get("wrongCount");
            }

            counts.put("rightCount", rightCount);
            counts.put("wrongCount", wrongCount);
        } else {
            //获取分类下所有章节试题数量
            int rightCount = PracticeDao.countByCategory(catId, Practice.CHAPTER_MOD, true);
            int wrongCount = PracticeDao.countByCategory(catId, Practice.CHAPTER_MOD, false);

            counts.put("rightCount", rightCount);
            counts.put("wrongCount", wrongCount);
        }

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        ContentValues values = new ContentValues();
        values.put("rightCount", counts.get("rightCount"));
        values.put("wrongCount", counts.get("wrongCount"));

        // Only rightCount and wrongCount of this row change; if no row has id catId, nothing is
        // written but the totals are still returned.
        database.update(TABLE_NAME, values, " id = ?",
                new String[]{String.valueOf(catId)});

        return counts;
    }

    public static int countAll() {
        int count = 0;

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Counts every row, whatever its status or hidden flag.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return count;
    }

    public static int sumTopLevelCount() {
        int count = 0;

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Top level here means parentId 0 or NULL. The result sums the stored count column of
        // those rows.
        Cursor cursor = database.rawQuery("SELECT sum(`count`) FROM " + TABLE_NAME + " where parentId=0 or parentId is null", null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return count;
    }

    public static boolean incrementFixedTop(int id) {
        // fixedTop sorts descending in searchByName and listVisibleChildren, so each call moves
        // the category further ahead of siblings with lower values. The true result carries no
        // information, because execSQL reports SQL errors by throwing.
        String sql = "update " + TABLE_NAME + " set fixedTop=fixedTop+1 where id=" + id;
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
        return true;
    }

    public static boolean resetFixedTop(int id) {
        // With fixedTop at 0 the category falls back to ordering by sort and then id among
        // unpinned siblings.
        String sql = "update " + TABLE_NAME + " set fixedTop=0 where id=" + id;
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
        return true;
    }

    /**
     * 检查是否有子节点
     *
     * @param parentId
     * @return
     */
    public static boolean hasChildren(int parentId) {
        int count = 0;

        // Child counts are cached in preferences under a per-parent key; -1 means not cached yet.
        // saveAll clears the cached value of every saved category and of its parent, so the
        // next call counts again.
        count = PrefsUtils.getInt(DbManager.getInstance().getContext(), "category_children_count_" + parentId, -1);

        // Any cached value of 0 or more answers the question without a query.
        if (count >= 0) {
            return (count > 0);
        }

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Only enabled children count, hidden ones included. So a category whose children are all
        // hidden still has children here, even though listVisibleChildren returns nothing for it.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME + " where status=1 and parentId=" + parentId, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        // A count of 0 is cached too, so the table is not queried again until saveAll resets the
        // entry to -1.
        PrefsUtils.putInt(DbManager.getInstance().getContext(), "category_children_count_" + parentId, count);

        return (count > 0);
    }

    /**
     * 返回当前父节点的子节点
     *
     * @param parentId
     * @return
     */
    public static List<Category> listChildren(int parentId) {
        List<Category> categories;
        // Id 0 means the top level, which listTopLevel reads, treating NULL and '' parentId as
        // top-level too. Neither branch filters out hidden rows.
        if (parentId == 0) {
            categories = CategoryDao.listTopLevel();
        } else {
            categories = new ArrayList<Category>();

            // 打开或创建数据库
            SQLiteDatabase database = DbManager.getInstance().getDatabase2();

            String sql = "select * from " + TABLE_NAME + " where status=1 and parentId=" + parentId +
                    " order by id asc";
            LogUtil.error(TAG + sql);

            Cursor cursor = database.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                Category category = CategoryDao.fromCursor(cursor);
                categories.add(category);
            }

            cursor.close();
        }

        return categories;
    }

    /**
     * 通过名称模糊匹配分类
     *
     * @param name
     * @return
     */
    public static List<Category> searchByName(String name) {

        List<Category> categories = new ArrayList<Category>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // The name is bound as a parameter and wrapped in %, so it may match anywhere in the name.
        // Any % or _ typed by the user also acts as a wildcard.
        String sql = "select * from " + TABLE_NAME + " where `name` like ? and status=1 and hidden=0" +
                " order by fixedTop desc,sort asc,id asc";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, new String[]{"%" + name + "%"});

        while (cursor.moveToNext()) {
            Category category = CategoryDao.fromCursor(cursor);
            categories.add(category);
        }

        cursor.close();

        return categories;
    }

    /**
     * 从 cursor 读取内容
     *
     * @return
     */
    private static Category fromCursor(Cursor cursor) {
        // Columns are found by name, so the cursor's column order does not matter, but every
        // column read here must be in the result set. All callers select *.
        Category category = new Category();

        category.setId(cursor.getInt(cursor.getColumnIndex("id")));
        category.setName(cursor.getString(cursor.getColumnIndex("name")));
        category.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
        category.setType(cursor.getInt(cursor.getColumnIndex("type")));
        category.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
        category.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
        category.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        category.setIsFree(cursor.getInt(cursor.getColumnIndex("isFree")));
        category.setNewVersion(cursor.getInt(cursor.getColumnIndex("newVersion")));
        category.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        category.setRightCount(cursor.getInt(cursor.getColumnIndex("rightCount")));
        category.setWrongCount(cursor.getInt(cursor.getColumnIndex("wrongCount")));
        category.setChildrenCount(cursor.getInt(cursor.getColumnIndex("childrenCount")));
        category.setFixedTop(cursor.getInt(cursor.getColumnIndex("fixedTop")));
        category.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
        category.setHidden(cursor.getInt(cursor.getColumnIndex("hidden")));

        return category;
    }

    /**
     * Walks up through findActiveById, putting each ancestor's name and the separator in front.
     * Example: C under B under top-level A, with split "/", gives "A/B/C". The result is null when
     * the start category is not active, and it stops early with the partial path when an ancestor
     * is disabled or missing.
     */
    public static String buildFullName(int id, String split) {
        Category cat = findActiveById(id);
        String fullName = null;

        if (cat != null) {
            fullName = cat.getName();

            while (cat != null && cat.getParentId() > 0) {
                cat = findActiveById(cat.getParentId());

                if (cat == null) {
                    return fullName;
                }

                fullName = cat.getName() + split + fullName;
            }
        }

        return fullName;
    }

    /**
     * 查找启用的当前的分类
     *
     * @param id
     * @return
     */
    public static Category findActiveById(int id) {
        Category category = null;

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // A disabled row yields null here even though it exists; findById ignores status.
        String sql = "select * from " + TABLE_NAME + " where id=" + id + " and status=1";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToNext()) {
            category = CategoryDao.fromCursor(cursor);
        }

        cursor.close();

        return category;
    }

    /**
     * 查找当前分类
     *
     * @param id
     * @return
     */
    public static Category findById(int id) {
        Category category = null;

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // saveAll relies on this ignoring status, so a disabled row is updated rather than
        // inserted a second time.
        String sql = "select * from " + TABLE_NAME + " where id=" + id;
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToNext()) {
            category = CategoryDao.fromCursor(cursor);
        }

        cursor.close();

        return category;
    }

    /**
     * Depth-first collection of leaves below parentId, keeping listVisibleChildren's order (pinned
     * first, then sort, then id). A child that has only hidden children counts as a branch, so it
     * adds nothing to the result and is not returned as a leaf.
     */
    public static List<Category> listLeaves(int parentId) {
        List<Category> categories = new ArrayList<>();
        List<Category> children = listVisibleChildren(parentId);

        if(children==null||children.size()==0){
            return categories;
        }
        for (Category category : children) {
            if (hasChildren(category.getId())) {
                //有子节点,继续向下获取
                categories.addAll(listLeaves(category.getId()));
            } else {
                //找到叶子节点
                LogUtil.error("找到叶子分类="+category.getName());
                categories.add(category);
            }
        }

        return categories;
    }

    /**
     * 获取可升级的最终节点
     *
     * @return
     */
    public static List<Category> listUpdatableLeaves() {
        // Only pending rows without enabled children are considered. A pending leaf holding no
        // questions is committed at once and left out, so it no longer appears in later pending
        // lists.
        List<Category> categories = new ArrayList<>();
        List<Category> children = listNewVersion();

        if(children==null||children.size()==0){
            return categories;
        }

        for (Category category : children) {
            if (!hasChildren(category.getId())) {
                //检查当前分类的试题个数
                int count = QuestionDao.countByCatId(category.getId());

                if (count > 0) {
                    categories.add(category);
                } else {
                    //更新成发布版
                    commitVersion(category.getId());
                }
            }
        }

        return categories;
    }


    /**
     * 获取新版本的分类
     *
     * @return
     */
    public static List<Category> listNewVersion() {
        List<Category> categories = new ArrayList<Category>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Rows written by insert or updateCategory get newVersion 0, so only updateExisting can
        // make a row pending.
        String sql = "select * from " + TABLE_NAME + " where newVersion>version and status=1 order by id asc";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Category category = CategoryDao.fromCursor(cursor);
            categories.add(category);
        }

        cursor.close();

        return categories;
    }

    /**
     * 获取第一层级
     *
     * @return
     */
    public static List<Category> listTopLevel() {
        List<Category> categories = new ArrayList<Category>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Unlike listVisibleChildren, this also counts an empty-string parentId as top-level and
        // keeps hidden rows.
        String sql = "select * from " + TABLE_NAME + " where (parentId=0 or parentId is null or parentId='') and status=1 " +
                " order by id asc";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Category category = CategoryDao.fromCursor(cursor);
            categories.add(category);
        }

        cursor.close();

        return categories;
    }

    public static List<Category> listVisibleChildren(int parentId) {
        List<Category> categories = new ArrayList<Category>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        String sql;
        // For the top level, a NULL parentId matches as well. Both branches drop hidden rows and
        // put pinned rows first.
        if (parentId == 0) {
            sql = "select * from " + TABLE_NAME + " where (parentId is null or parentId=0) and status=1 and hidden=0" +
                    " order by fixedTop desc,sort asc,id asc";
        } else {
            sql = "select * from " + TABLE_NAME + " where parentId=" + parentId +
                    " and status=1 and hidden=0 order by fixedTop desc,sort asc,id asc";
        }
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Category category = CategoryDao.fromCursor(cursor);
            categories.add(category);
        }

        cursor.close();

        return categories;
    }

    /**
     * 首页显示的分类：第一层级中启用且未隐藏的分类
     */
    public static List<Category> findAll() {
        return listVisibleChildren(0);
    }

    /**
     * 获取当前类目下的子分类
     *
     * @param parentId
     * @param type
     * @return
     */
    public static List<Category> listByType(int parentId, int type) {
        List<Category> categories = new ArrayList<Category>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        String sql;
        // Filters on type and status only, so hidden rows are included, ordered by id.
        if (parentId == 0) {
            sql = "select * from " + TABLE_NAME + " where (parentId is null or parentId=0) and type=" + type + " and status=1 order by id asc";
        } else {
            sql = "select * from " + TABLE_NAME + " where parentId=" + parentId + " and type=" + type + " and status=1 order by id asc";
        }
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Category category = CategoryDao.fromCursor(cursor);
            categories.add(category);
        }

        cursor.close();

        return categories;
    }

    /**
     * A positive id is kept, otherwise the database assigns one. The resulting row id is written
     * back into the category. newVersion starts at 0, so a fresh row is never pending. Any
     * exception is caught and reported as -1.
     */
    private static int insert(Category category) {
        try {
            // 打开或创建数据库
            SQLiteDatabase database = DbManager.getInstance().getDatabase2();

            ContentValues values = new ContentValues();
            if (category.getId() > 0) {
                values.put("id", category.getId());
            }
            values.put("name", category.getName());
            values.put("desc", category.getDesc());
            values.put("type", category.getType());
            values.put("parentId", category.getParentId());                //所属父类
            values.put("version", category.getVersion());            //当前版本
            values.put("count", category.getCount());                //题目数量
            values.put("isFree", category.getIsFree());                    //是否免费
            values.put("newVersion", 0);                //最新版本
            values.put("status", category.getStatus());                //状态，是否启用
            values.put("rightCount", category.getRightCount());        //做对个数
            values.put("wrongCount", category.getWrongCount());        //做错个数
            values.put("childrenCount", category.getChildrenCount());    //子节点个数
            values.put("fixedTop", category.getFixedTop());    //置顶排序
            values.put("sort", category.getSort());    //排序
            values.put("hidden", category.getHidden());    //是否隐藏

            long id = database.insert(TABLE_NAME, null, values);

            LogUtil.error("分类插入：" + id);

            category.setId((int) id);

            return (int) id;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Writes identity, count and version, and sets newVersion to 0, which clears any pending
     * state. rightCount, wrongCount, childrenCount, fixedTop, sort and hidden are not written, so
     * practice progress and local ordering survive.
     */
    public static void updateCategory(Category category) {
        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        ContentValues values = new ContentValues();

        values.put("count", category.getCount());

        values.put("id", category.getId());                //当前类目ID
        values.put("name", category.getName());
        values.put("desc", category.getDesc());
        values.put("type", category.getType());
        values.put("parentId", category.getParentId());                //所属父类
        values.put("version", category.getVersion());            //当前版本
        values.put("isFree", category.getIsFree());                    //是否免费
        values.put("newVersion", 0);                //最新版本
        values.put("status", category.getStatus());                //状态，是否启用

        //不替换当前分类的 正确率练习情况


        database.update(TABLE_NAME, values, " id = ?",
                new String[]{String.valueOf(category.getId())});

        LogUtil.error("分类更新：" + category.getId() + " ->" + category.getVersion());
    }

    /**
     * After emptying the table, the sequence reset lets AUTOINCREMENT ids start again from 1.
     */
    public static void deleteAll() {
        String sql = "DELETE FROM " + TABLE_NAME + ";";
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
        resetSequence();
    }

    /**
     * Example: leaf 12 under 5, with version 1 and newVersion 2, ends with version 2 and
     * newVersion 0 (updateCategory's reset). If 5 then has no enabled child still pending, the
     * same step runs on 5 and on up the tree. An inactive or missing catId does nothing.
     */
    public static void applyNewVersion(int catId) {
        Category category = CategoryDao.findActiveById(catId);

        if (category != null) {
            category.setVersion(category.getNewVersion());
            CategoryDao.updateCategory(category);

            if (category.getParentId() != 0 && countPendingChildren(category.getParentId()) <= 0) {
                //还应查找上级分类是否还需要更新
                applyNewVersion(category.getParentId());
            }
        }
    }

    private static void commitVersion(int catId) {
        // Copies newVersion into version in SQL, touching no other column, so the row stops being
        // pending while newVersion keeps its value.
        String sql = "update " + TABLE_NAME + " set version=newVersion where id=" + catId + ";";
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
    }

    private static int countPendingChildren(int catId) {
        int count = 0;
        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Only direct, enabled children of catId are counted, not deeper descendants.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + CategoryDao.TABLE_NAME +
                " where newVersion>version and status=1 and parentId=" + catId, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return count;
    }

    public static int countPending() {
        int count = 0;
        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Counts pending enabled rows at every level of the tree.
        String sql = "SELECT COUNT(*) FROM " + CategoryDao.TABLE_NAME +
                " where newVersion>version and status=1";
        LogUtil.error("查找新数据：" + sql);

        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        LogUtil.error("查找新数据：" + count);

        cursor.close();

        return count;
    }

    /**
     * 重置序列
     */
    private static void resetSequence() {
        // If the table has no sqlite_sequence entry, this update changes nothing.
        String sql = "update sqlite_sequence set seq=0 where name='" + TABLE_NAME + "'";
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
    }

    /**
     * 保存一个分类数组：
     * 不存在的进行插入，存在的进行更新。
     *
     * @param categories
     */
    public static void saveAll(List<Category> categories) {

        // Both cache entries are reset before any lookup, so the hasChildren call below counts
        // again from the table. hasChildren only sees rows already stored at that point, so list
        // order can decide which update path an existing category takes.
        for (int i = 0; i < categories.size(); i++) {
            Category c = categories.get(i);

            PrefsUtils.putInt(DbManager.getInstance().getContext(), "category_children_count_" + c.getId(), -1);
            PrefsUtils.putInt(DbManager.getInstance().getContext(), "category_children_count_" + c.getParentId(), -1);

            Category category = CategoryDao.findById(c.getId());
            // For a new row, childrenCount is the number of other entries in this same list that
            // name it as parent; rows already in the table are not counted. Example: A(1) followed
            // by B(2,parent 1) and C(3,parent 1), none stored, gives A childrenCount 2.
            if (category == null) {
                //未找到时，添加
                int childrenCount = 0;
                //看下有几个子集了
                for (int j = 0; j < categories.size(); j++) {
                    // A category listing itself as its own parent is not counted as its own child.
                    if (categories.get(j).getId() == c.getId()) {//自己跳过
                        continue;
                    }

                    if (categories.get(j).getParentId() == c.getId()) {
                        childrenCount++;
                    }
                }
                c.setChildrenCount(childrenCount);

                insert(c);
            } else {
                // Categories with enabled children take the incoming version directly. Leaves only
                // record it as newVersion and stay pending until they are committed.
                if (hasChildren(c.getId())) {
                    //如果发现有子集
                    updateCategory(c);
                } else {
                    updateExisting(c);
                }
            }
        }
    }

    /**
     * 仅升级版本、名称分类等信息
     *
     * @return
     */
    private static int updateExisting(Category category) {
        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        ContentValues values = new ContentValues();

        values.put("name", category.getName());
        values.put("desc", category.getDesc());
        values.put("parentId", category.getParentId());                //所属父类
        values.put("type", category.getType());
        values.put("count", category.getCount());                //题目数量
        values.put("isFree", category.getIsFree());                    //是否免费
        values.put("newVersion", category.getVersion());                //最新版本

        //注意此处，是检测是否允许使用当前分类
        values.put("status", category.getStatus());                //状态，是否启用

        int affect = database.update(TABLE_NAME, values, "id=?",
                new String[]{String.valueOf(category.getId())});

        LogUtil.error("分类更新：" + category.getId() + " 影响：" + affect + " new_version=" + category.getVersion());

        // Example: one row changed returns the id; no matching row returns 0.
        return affect == 0 ? 0 : category.getId();
    }

}
