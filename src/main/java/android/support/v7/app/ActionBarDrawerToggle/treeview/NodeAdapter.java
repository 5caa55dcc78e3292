/*
 * RecyclerView adapter that shows a TreeNode hierarchy as a flat list, with visibleNodes holding
 * the rows currently shown. rebuildVisibleNodes walks the tree depth-first and includes a node's
 * children only when that node is expanded. A click on a row or on its toggle view flips the
 * node's expanded flag, then inserts or removes the rows that TreeUtils returns. A click on a
 * Checkable updates checked state in children and parents, then redraws the affected rows. View
 * types, layouts and holders come from the BaseNodeViewFactory.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.treeutils.TreeUtils;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public BaseNodeViewFactory viewFactory;
    /**
     * Positions passed to the notify calls are indexes into this list, so it must stay in step
     * with what the RecyclerView shows.
     */
    public List<TreeNode> visibleNodes;
    public TreeNode rootNode;
    /**
     * Handed to every holder in onCreateViewHolder, so it must be set before holders are created,
     * or they receive null.
     */
    public NodeTreeView listener;

    public NodeAdapter(Context context, TreeNode rootNode, @NonNull BaseNodeViewFactory viewFactory) {
        this.context = context;
        this.rootNode = rootNode;
        this.viewFactory = viewFactory;
        this.visibleNodes = new ArrayList();
        this.rebuildVisibleNodes();
    }

    public final void notifyCheckChanged(TreeNode node, boolean checked) {
        // Only the changed nodes that are currently shown are redrawn. A node without a row gets
        // index -1 and is skipped.
        List<TreeNode> changedNodes = TreeUtils.updateParentsChecked(node, checked);
        if (changedNodes.size() > 0) {
            Iterator iterator = changedNodes.iterator();

            while(iterator.hasNext()) {
                TreeNode child = (TreeNode)iterator.next();
                int position = this.visibleNodes.indexOf(child);
                if (position != -1) {
                    this.notifyItemChanged(position);
                }
            }
        }

    }

    public void addNode(TreeNode node) {
        if (node != null) {
            this.insertNode(node);
        }
    }

    public final void insertNode(TreeNode node) {
        if (node != null) {
            // Appends at the bottom regardless of the node's place in the tree. A later
            // rebuildVisibleNodes recomputes all rows from the tree alone.
            this.visibleNodes.add(node);
            this.notifyItemInserted(this.visibleNodes.size() - 1);
        }
    }

    public final void toggleNode(TreeNode node) {
        // The flag is flipped first. A node that was collapsed is now expanded and goes to
        // collapseNode, which inserts rows. A node that was expanded goes to expandNode, which
        // removes them.
        node.setExpanded(!node.isExpanded());
        if (node.isExpanded()) {
            this.collapseNode(node);
        } else {
            this.expandNode(node);
        }
    }

    public int getItemCount() {
        return this.visibleNodes == null ? 0 : this.visibleNodes.size();
    }

    public int getItemViewType(int position) {
        TreeNode node = (TreeNode)this.visibleNodes.get(position);
        return this.viewFactory.getViewType(node);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View contentView = holder.itemView;
        final TreeNode node = (TreeNode)this.visibleNodes.get(position);
        final NodeViewHolder mHolder = (NodeViewHolder)holder;
        Log.i("hhhhhhhh", "position2  " + position);
        holder.itemView.setTag(position);
        // A holder with a non-zero toggle view id gets the toggle listener on that view only,
        // otherwise the whole row toggles. A node whose visible flag is false gets no toggle
        // listener set here.
        if (mHolder.getToggleTriggerViewId() != 0 && node.isVisible()) {
            View toggleView = contentView.findViewById(mHolder.getToggleTriggerViewId());
            if (toggleView != null) {
                toggleView.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        NodeAdapter.this.toggleNode(node);
                        // onNodeToggled receives the state after the flip, so true means the node
                        // was just expanded.
                        mHolder.onNodeToggled(node, node.isExpanded());
                    }
                });
            }
        } else if (node.isVisible()) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NodeAdapter.this.toggleNode(node);
                    mHolder.onNodeToggled(node, node.isExpanded());
                }
            });
        }

        // Only holders that are NodeViewBinder get checkbox wiring.
        if (mHolder instanceof NodeViewBinder) {
            NodeViewBinder viewHolder1 = (NodeViewBinder)mHolder;
            this.bindCheckbox(contentView, node, viewHolder1);
        }

        // bindData runs last, after the listeners and checkbox state have been set.
        mHolder.bindData(node);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View itemView = inflater.inflate(this.viewFactory.getLayoutId(viewType), parent, false);
        NodeViewHolder viewHolder = this.viewFactory.createViewHolder(itemView, viewType);
        viewHolder.setTreeView(this.listener);
        return viewHolder;
    }

    public final void rebuildVisibleNodes() {
        this.visibleNodes.clear();
        // Iteration starts at the root's children, so the root itself is never a row.
        Iterator iterator = this.rootNode.getChildren().iterator();

        while(iterator.hasNext()) {
            TreeNode child = (TreeNode)iterator.next();
            this.collectVisible(this.visibleNodes, child);
        }

    }

    public void refresh() {
        this.rebuildVisibleNodes();
        this.notifyDataSetChanged();
    }

    public final void insertNodes(int position, List<TreeNode> nodes) {
        // position must index an existing row, and the new rows go directly after it. With rows
        // [A, B, C] and position 1, they are added at index 2, between B and C. An invalid
        // position, such as -1 for a node that is not shown, does nothing.
        if (position >= 0 && position <= this.visibleNodes.size() - 1 && nodes != null) {
            this.visibleNodes.addAll(position + 1, nodes);
            this.notifyDataSetChanged();
        }
    }

    public final void removeNodes(int position, List<TreeNode> nodes) {
        if (position >= 0 && position <= this.visibleNodes.size() - 1 && nodes != null) {
            // removeAll drops every occurrence of the given nodes anywhere in the list. position
            // only gates the call and is not used to find them.
            this.visibleNodes.removeAll(nodes);
            this.notifyDataSetChanged();
        }
    }

    /**
     * The node itself is always added. A collapsed A with children B and C adds only A, while an
     * expanded A adds A, then recurses into B and C in order.
     */
    public final void collectVisible(List<TreeNode> visibleList, TreeNode node) {
        visibleList.add(node);
        if (node.hasChildren()) {
            if (node.isExpanded()) {
                List<TreeNode> children = node.getChildren();
                Iterator iterator = children.iterator();

                while(iterator.hasNext()) {
                    TreeNode child2 = (TreeNode)iterator.next();
                    this.collectVisible(visibleList, child2);
                }
            }

        }
    }

    public final void bindCheckbox(View contentView, final TreeNode node, final NodeViewBinder viewHolder) {
        // A ClassCastException is thrown unless the selectable id names a Checkable view in the
        // row, and that includes the case where findViewById returns null.
        View checkView = contentView.findViewById(viewHolder.getSelectableId());
        if(checkView instanceof Checkable) {
            final Checkable checkable = (Checkable) checkView;
            checkable.setChecked(node.isChecked());
            checkView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // For a CheckBox, the view has already toggled by the time onClick runs, so
                    // isChecked reads the new state.
                    boolean newState = checkable.isChecked();
                    NodeAdapter.this.setNodeChecked(newState, node);
                    viewHolder.onSelectedChanged(node, newState);
                }
            });
        } else {
            throw new ClassCastException("The getCheckableViewId() must return a CheckBox's id");
        }
    }

    /**
     * Order: the node's own flag first, then its children through TreeUtils, then its parents.
     * Each step redraws the shown rows that changed.
     */
    public void setNodeChecked(boolean newState, TreeNode node) {
        node.setChecked(newState);
        this.notifyChildrenChanged(node, newState);
        this.notifyCheckChanged(node, newState);
    }

    public final void notifyChildrenChanged(TreeNode node, boolean newState) {
        List<TreeNode> changedNodes = TreeUtils.setChildrenChecked(node, newState);
        int position = this.visibleNodes.indexOf(node);
        // Redraws the node's row and the changedNodes.size() rows after it, which covers the
        // children when they sit directly below. With 2 changed children and the node at row 4,
        // rows 4 to 6 are redrawn.
        if(position != -1 && changedNodes.size() > 0) {
            this.notifyItemRangeChanged(position, changedNodes.size() + 1);
        }
    }

    public void expandNode(TreeNode node) {
        if(node != null) {
            // Removes from the rows whatever TreeUtils.collapseNode(node, false) returns. Nothing
            // changes if the node is not shown, because position is then -1.
            List inserted = TreeUtils.collapseNode(node, false);
            int position = this.visibleNodes.indexOf(node);
            this.removeNodes(position, inserted);
        }
    }

    public void collapseNode(TreeNode node) {
        if(node != null) {
            // Inserts whatever TreeUtils.expandNode(node, false) returns directly below the node's
            // row.
            List inserted = TreeUtils.expandNode(node, false);
            int position = this.visibleNodes.indexOf(node);
            this.insertNodes(position, inserted);
        }
    }

    public void setListener(NodeTreeView listener) {
        this.listener = listener;
    }
}
