/*
 * Builds sample group data for the sticky-header adapters. Each method creates index groups of
 * children ChildEntity items with generated labels. getGroups makes numbered groups,
 * getExpandableGroups makes the same groups as expandable entities, and getGroupsABC gives each
 * group a random distinct letter and sorts the groups by it.
 */
package com.elvatra.yychat.widget.stickyheaderlayout.model;

import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ExpandableGroupEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupModel {
    /**
     * @param index    组的数量
     * @param children 组中item的数量
     */
    public static ArrayList<GroupEntity> getGroups(int index, int children) {
        ArrayList<GroupEntity> groups = new ArrayList<>();
        int c = 0;
        for (int i = 0; i < index; i++) {
            ArrayList<ChildEntity> childs = new ArrayList<>();
            int e = 0;
            for (int j = 0; j < children; j++) {
                // For group 2, item 3 the label is "第2组第3项", and the group gets "第2组头部" and
                // "第2组尾部". e and c always equal j+1 and i+1.
                ChildEntity childEntity = new ChildEntity("第" + (i + 1) + "组第" + (++e) + "项");
                childs.add(childEntity);
            }
            GroupEntity entity = new GroupEntity("第" + (++c) + "组头部", "第" + c + "组尾部",  childs);
            groups.add(entity);

        }
        return groups;
    }

    /**
     * @param index    组的数量
     * @param children 组中item的数量
     */
    public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int index, int children) {
        ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();
        int c = 0;
        for (int i = 0; i < index; i++) {
            ArrayList<ChildEntity> childs = new ArrayList<>();
            int e = 0;
            for (int j = 0; j < children; j++) {
                ChildEntity childEntity = new ChildEntity("第" + (i + 1) + "组第" + (++e) + "项");
                childs.add(childEntity);
            }
            // Labels match getGroups; each entity also receives true as its third constructor
            // argument.
            ExpandableGroupEntity entity = new ExpandableGroupEntity("第" + (++c) + "组头部", "第" + c + "组尾部", true, childs);
            groups.add(entity);
        }
        return groups;
    }

    /**
     * @param index    组的数量
     * @param children 组中item的数量
     */
    public static ArrayList<GroupEntity> getGroupsABC(int index, int children) {
        ArrayList<GroupEntity> groups = new ArrayList<>();
        // The string holds each of the 26 letters once, so the headers are distinct. An index
        // above 26 throws on letters.get(i).
        String s = "q,w,e,r,t,y,u,i,o,p,a,s,d,f,g,h,j,k,l,z,x,c,v,b,n,m";
        List<String> letters = Arrays.asList(s.toUpperCase().split(","));
        // Shuffling the fixed-size list from Arrays.asList is allowed because it only swaps
        // elements.
        Collections.shuffle(letters);
        for (int i = 0; i < index; i++) {
            ArrayList<ChildEntity> childs = new ArrayList<>();
            for (int j = 0; j < children; j++) {
                // The header and footer are both the letter. Child labels start with that letter
                // and carry the group number from before sorting.
                ChildEntity childEntity = new ChildEntity(letters.get(i) + "第" + (i + 1) + "组第" + (1 + j) + "项");
                childs.add(childEntity);
            }
            GroupEntity entity = new GroupEntity(letters.get(i), letters.get(i), childs);
            groups.add(entity);
        }
        // Sorting by header puts the groups in A to Z order of the chosen letters. Headers are
        // distinct, so there are no ties, but the group numbers inside the labels no longer run in
        // sequence.
        Collections.sort(groups, new Comparator<GroupEntity>() {
            @Override
            public int compare(GroupEntity entity1, GroupEntity entity2) {
                return entity1.getHeader().compareTo(entity2.getHeader());
            }
        });
        return groups;
    }
}
