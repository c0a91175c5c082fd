/*
 * Validates a component list, throwing when two components supply the same single-value key or
 * when dependencies form a cycle. Each component gets one t3.i_2 node, filed under a t3.j_2 key
 * for every Class in its set a. Dependencies then link nodes by adding the provider to node.b and
 * the dependent to the provider's c set. A Kahn-style pass drains nodes whose c set is empty, and
 * a drained count below the component count throws t3.l_2.
 */
package app.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class ComponentGraph {

    public static void resolveDependencies(ArrayList components) {
        HashMap<t3.j_2, Set<t3.i_2>> nodes = new HashMap<>(components.size());
        for (t3.a_2 component : (ArrayList<t3.a_2>) components) {
            t3.i_2 node = new t3.i_2(component);
            for (Class inf : (Set<Class>) component.a) {
                boolean isSingleValue = component.c == 0;
                // The flag is true when component.c is nonzero, so single-value and multi-value
                // providers of one class fill separate sets.
                t3.j_2 key = new t3.j_2(inf, !isSingleValue);
                if (!nodes.containsKey(key)) {
                    nodes.put(key, new HashSet<t3.i_2>());
                }
                Set<t3.i_2> nodeList = nodes.get(key);

                // The second single-value provider of a key throws here, while a multi-value key
                // keeps every provider.
                if (!nodeList.isEmpty() && isSingleValue) {
                    throw new IllegalArgumentException("Multiple components provide " + inf + ".");
                }
                nodeList.add(node);
            }
        }

        // Add dependency edges
        for (Set<t3.i_2> list : nodes.values()) {
            for (t3.i_2 node : list) {
                for (t3.k_2 dep : (Set<t3.k_2>) node.a.b) {
                    // Only dependencies with c equal to 0 add edges; b equal to 2 selects the
                    // multi-value key, and a key with no provider adds none.
                    if (dep.c == 0) {
                        t3.j_2 key = new t3.j_2(dep.a, dep.b == 2);
                        Set<t3.i_2> targets = nodes.get(key);
                        if (targets == null) {
                            continue;
                        }
                        for (t3.i_2 target : targets) {
                            node.b.add(target);
                            target.c.add(node);
                        }
                    }
                }
            }
        }

        // Check for cyclic dependencies
        int visited = 0; // Keep track of visited nodes
        HashSet<t3.i_2> allNodes = new HashSet<>();
        for (Set<t3.i_2> l : nodes.values()) {
            allNodes.addAll(l);
        }
        HashSet<t3.i_2> zeroDegree = new HashSet<>();
        for (t3.i_2 target : allNodes) {
            if (target.c.isEmpty()) {
                zeroDegree.add(target);
            }
        }
        // Each drained node removes itself from the c sets of its node.b targets, and any target
        // whose set becomes empty joins the queue.
        while (!zeroDegree.isEmpty()) {
            t3.i_2 n = zeroDegree.iterator().next();
            zeroDegree.remove(n);
            visited++;
            // for each node m with an edge e from n to m do
            for (t3.i_2 indexes : (Set<t3.i_2>) n.b) {
                // remove the edge e from the graph
                indexes.c.remove(n);
                // If m has no other incoming edges then insert m into S
                if (indexes.c.isEmpty()) {
                    zeroDegree.add(indexes);
                }
            }
        }
        // A component supplying no class is never in any set and never counted, so it also ends
        // here.
        if (visited != components.size()) {
            ArrayList cycle = new ArrayList<>();
            for (t3.i_2 target : allNodes) {
                // Nodes whose c and b are both still non-empty are listed, which can include a
                // node that a cycle depends on.
                if (!target.c.isEmpty() && !target.b.isEmpty()) {
                    cycle.add(target.a);
                }
            }
            throw new t3.l_2("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
        }
    }
}
