/*
 * Builds and flattens a syllabus tree. flatten links parents and children by matching each node's
 * pId against the other nodes' ids, then collects the roots. It then walks each root depth-first
 * into one list, marking nodes expanded down to the requested level. collectVisibleRoots filters
 * that list to roots and nodes whose isParentExpand is true, and refreshes the icon of each node
 * it keeps so the icon matches the node's expansion.
 */
package com.brabelio.exam.view.syllabus;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Syllabus;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的转化和节点图标更新
 */
public class SyllabusTreeUtil {

    /**
     * 树的转化
     */
    public static List<Syllabus> flatten(
            List<Syllabus> datas, int expandLevel)
            {
        List<Syllabus> visibleChecks = new ArrayList<Syllabus>();
        // 连接树的父子关系
        List<Syllabus> sortedDatas = linkTree(datas);
        LogUtil.error("syllabus node count:"+sortedDatas.size());
        List<Syllabus> roots = findRoots(sortedDatas);

        for (Syllabus root : roots) {
            LogUtil.error("syllabus root:"+root.getName()+root.getpId()+" - "+root.getId());
            addTreeNodes(visibleChecks, root, expandLevel, 1);
        }
        return visibleChecks;
    }

    public static List<Syllabus> collectVisibleRoots(
            List<Syllabus> allNodes) {
        List<Syllabus> roots = new ArrayList<Syllabus>();
        for (Syllabus node : allNodes) {
            if (node.isRoot() || node.isParentExpand()) {
                updateIcon(node);
                roots.add(node);
            }
        }
        return roots;
    }

    /**
     * 连接树的父子关系
     */
    private static List<Syllabus> linkTree(
            List<Syllabus> datas) {
        // Every i<j pair is compared, which is O(n²). Checking both directions links a child
        // whether it appears before or after its parent in the input.
        for (int i = 0; i < datas.size(); i++) {
            Syllabus temp = datas.get(i);
            for (int j = i + 1; j < datas.size(); j++) {
                Syllabus curChecks = datas.get(j);
                if (curChecks.getpId() == temp.getId()) {
                    temp.getChildren().add(curChecks);
                    curChecks.setParent(temp);
                } else if (curChecks.getId() == temp.getpId()) {
                    curChecks.getChildren().add(temp);
                    temp.setParent(curChecks);
                }
            }
        }
        // These icons are set before addTreeNodes marks nodes expanded, so collectVisibleRoots
        // sets them again.
        for (Syllabus data : datas) {
            updateIcon(data);
        }
        return datas;
    }

    private static List<Syllabus> findRoots(
            List<Syllabus> sortedDatas) {
        List<Syllabus> roots = new ArrayList<Syllabus>();
        for (Syllabus data : sortedDatas) {
            if (data.isRoot()) {
                roots.add(data);
            }
        }
        return roots;
    }

    // 递归添加所有子树
    private static void addTreeNodes(
            List<Syllabus> result, Syllabus root, int level, int now) {
        result.add(root);
        // now is the depth, starting at 1 for roots. With level 2, roots and their children are
        // expanded and grandchildren are not. This only ever sets expansion to true, so nodes
        // expanded earlier stay expanded.
        if (level >= now) {
            root.setExpand(true);
        }
        if (!root.isLeaf()) {
            for (int i = 0; i < root.getChildren().size(); i++) {
                addTreeNodes(result, root.getChildren().get(i), level, now + 1);
            }
        }
    }

    private static void updateIcon(
            Syllabus node) {
        // tree_ex goes on expanded nodes that have children, tree_ec on collapsed nodes that have
        // children, and -1 on nodes without children.
        if (node.getChildren().size() > 0 && node.isExpand()) {
            node.setIcon(R.drawable.tree_ex);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            node.setIcon(R.drawable.tree_ec);
        } else {
            node.setIcon(-1);
        }
    }

}
