/*
 * Builds and owns the RecyclerView that shows a TreeNode tree through a NodeAdapter, and offers
 * operations on the whole tree. getView creates the RecyclerView and adapter on its first call and
 * caches them. refresh and notifyDataChanged do nothing before that, and addNode needs the
 * adapter, so getView must come first. expandAll and collapseAll change node flags through
 * TreeUtils and then rebuild every row. The query methods read the tree itself, not the rows
 * shown.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.nodeview.TreeActions;
import android.support.v7.app.ActionBarDrawerToggle.treeutils.NodeItemAnimator;
import android.support.v7.app.ActionBarDrawerToggle.treeutils.TreeUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.List;

public class NodeTreeView implements TreeActions {
    public RecyclerView recyclerView;
    public NodeAdapter adapter;
    public BaseNodeViewFactory viewFactory;
    public TreeNode rootNode;
    public Context context;

    public void setMultiSelect(boolean multiple) {
    }

    public NodeTreeView(@NonNull TreeNode rootNode, @NonNull Context context, @NonNull BaseNodeViewFactory viewFactory) {
        this.rootNode = rootNode;
        this.context = context;
        this.viewFactory = viewFactory;
        // The check runs after the fields are assigned, so a null factory throws here despite the
        // annotation, before any view exists.
        if (this.viewFactory == null) {
            throw new IllegalArgumentException("You must assign a BaseNodeViewFactory!");
        }
    }

    @NonNull
    public final RecyclerView createRecyclerView() {
        RecyclerView recyclerView1 = new RecyclerView(this.context);
        // Touches are not split across children, so a multi-finger gesture goes to a single row.
        recyclerView1.setMotionEventSplittingEnabled(false);
        ((SimpleItemAnimator)recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        recyclerView1.setLayoutManager(layoutManager);
        this.adapter = new NodeAdapter(this.context, this.rootNode, this.viewFactory);
        // The adapter passes this tree view to every holder it creates, so it is set before the
        // adapter is attached.
        this.adapter.setListener(this);
        // The default animator is replaced by a NodeItemAnimator, and moves last 300 ms.
        recyclerView1.setItemAnimator(new NodeItemAnimator());
        recyclerView1.getItemAnimator().setMoveDuration(300L);
        recyclerView1.setAdapter(this.adapter);
        return recyclerView1;
    }

    public void expandAll() {
        if (this.rootNode != null) {
            TreeUtils.expandAll(this.rootNode);
            this.refresh();
        }
    }

    public List<TreeNode> getFlatNodes() {
        return TreeUtils.getFlatNodes(this.rootNode);
    }

    public List<TreeNode> getExpandedNodes() {
        return TreeUtils.getExpandedNodes(this.rootNode);
    }

    public List<TreeNode> getCheckedNodes() {
        return TreeUtils.getCheckedNodes(this.rootNode);
    }

    public View getView() {
        if (this.recyclerView == null) {
            this.recyclerView = this.createRecyclerView();
        }

        return this.recyclerView;
    }

    public void refresh() {
        if (this.recyclerView != null) {
            // Goes through the RecyclerView's current adapter rather than the adapter field.
            NodeAdapter adapter = (NodeAdapter)this.recyclerView.getAdapter();
            adapter.refresh();
        }

    }

    public void collapseAll() {
        // Changes node flags from the root down, then rebuilds the rows from the updated tree.
        TreeUtils.collapseNode(this.rootNode, true);
        this.refresh();
    }

    public void notifyDataChanged() {
        if (this.recyclerView != null) {
            // Redraws rows without rebuilding visibleNodes, so a change to which nodes exist or
            // are expanded needs refresh instead.
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    public void addNode(TreeNode node) {
        this.adapter.addNode(node);
    }
}
