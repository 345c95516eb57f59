/*
 * Collects condition-to-action rules through a fluent chain and then attaches them to a SmartField
 * under a key, or to an InputServiceInfo. when() or createWhen() adds a ConditionNode, and its
 * condition methods record SmartConditions. actions() then opens an ActionNode that records
 * SmartActions, and end() returns to the generator for the next when(). A typical chain is
 * createWhen().fieldValid("a").actions().changeVisibility("b", true).end().when()... followed by
 * onField(field, key). The generator's list of nodes is the shared state that both attaching
 * methods walk.
 */
package ru.tinkoff.core.smartfields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.tinkoff.core.smartfields.action.ChangeMeaningfulAction;
import ru.tinkoff.core.smartfields.action.ChangeRequirementAction;
import ru.tinkoff.core.smartfields.action.ChangeVisibilityAction;
import ru.tinkoff.core.smartfields.action.ChangeVisibilityAndMeaningfulAction;
import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.condition.ListFieldEqualsCondition;
import ru.tinkoff.core.smartfields.condition.SmartCondition;
import ru.tinkoff.core.smartfields.condition.SmartFieldValidCondition;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;

public final class SmartActionsGenerator {

    /**
     * Nodes are kept in the order they were added by when() or createWhen(), and the attach
     * methods walk them in that order.
     */
    private final List<ConditionNode> conditions = new ArrayList<>();

    private SmartActionsGenerator() {
    }

    /**
     * Every node must have had actions() called before this runs, because actionNode is read
     * directly. Each action gets all of its node's conditions and is then registered on the field
     * under the key.
     */
    public void onField(final SmartField field, final String key) {
        for (ConditionNode conditionNode : conditions) {
            for (SmartAction action : conditionNode.actionNode.actions) {
                for (SmartCondition condition : conditionNode.smartConditions) {
                    // The conditions are appended to the action objects themselves. A second call,
                    // or an onInputService call after this one, adds the same conditions to the
                    // same actions once more.
                    action.addCondition(condition);
                }
                field.addAction(action, key);
            }
        }
    }

    /**
     * Works the same way as onField, but registers each action on the input service info, which
     * takes no key.
     */
    public void onInputService(final InputServiceInfo inputServiceInfo) {
        for (ConditionNode conditionNode : conditions) {
            for (SmartAction action : conditionNode.actionNode.actions) {
                for (SmartCondition condition : conditionNode.smartConditions) {
                    action.addCondition(condition);
                }
                inputServiceInfo.addAction(action);
            }
        }
    }

    /**
     * Adds the new node to this generator before returning it, so a node is registered even if no
     * conditions are added to it.
     */
    public ConditionNode when() {
        final ConditionNode node = new ConditionNode(this);
        conditions.add(node);
        return node;
    }

    /**
     * Shortcut for createChain().when(): it starts a new generator and returns that generator's
     * first node.
     */
    public static ConditionNode createWhen() {
        final SmartActionsGenerator chain = createChain();
        final ConditionNode node = new ConditionNode(chain);
        chain.conditions.add(node);
        return node;
    }

    public static SmartActionsGenerator createChain() {
        return new SmartActionsGenerator();
    }


    /**
     * Holds the actions for a single ConditionNode. It keeps a reference back to the generator so
     * the chain can continue with end() or finish with onField.
     */
    public static class ActionNode {

        protected final List<SmartAction> actions = new ArrayList<>();
        private final SmartActionsGenerator builder;

        protected ActionNode(final SmartActionsGenerator builder) {
            this.builder = builder;
        }

        /**
         * Returns the owning generator, so another when() can follow.
         */
        public SmartActionsGenerator end() {
            return builder;
        }

        public ActionNode addAction(final SmartAction action) {
            actions.add(action);
            return this;
        }

        public ActionNode addActions(final List<? extends SmartAction> smartActions) {
            actions.addAll(smartActions);
            return this;
        }

        /**
         * Builds a preset action whose target value is the text "true" or "false". The keys are
         * copied into a new list, so later changes to the caller's collection do not reach the
         * action. The three methods below follow the same pattern with a different action class.
         */
        public ActionNode changeMeaningful(final Collection<String> fieldsKeys, final boolean meaningful) {
            final ChangeMeaningfulAction changeMeaningfulAction = new ChangeMeaningfulAction();
            changeMeaningfulAction.setTargetValueKey(Boolean.toString(meaningful));
            changeMeaningfulAction.setSourceType("preset");
            ArrayList<String> targetFields = new ArrayList<>();
            targetFields.addAll(fieldsKeys);
            changeMeaningfulAction.setTargetFieldKeys(targetFields);
            actions.add(changeMeaningfulAction);
            return this;
        }

        /**
         * Wraps the single key in an immutable one-element set and delegates to the collection
         * overload.
         */
        public ActionNode changeMeaningful(final String fieldKey, final boolean meaningful) {
            return changeMeaningful(Collections.singleton(fieldKey), meaningful);
        }

        /**
         * The boolean parameter here sets the requirement value, despite its name.
         */
        public ActionNode changeRequirement(final Collection<String> fieldsKeys, final boolean meaningful) {
            final ChangeRequirementAction changeRequirementAction = new ChangeRequirementAction();
            changeRequirementAction.setTargetValueKey(Boolean.toString(meaningful));
            changeRequirementAction.setSourceType("preset");
            ArrayList<String> targetFields = new ArrayList<>();
            targetFields.addAll(fieldsKeys);
            changeRequirementAction.setTargetFieldKeys(targetFields);
            actions.add(changeRequirementAction);
            return this;
        }

        public ActionNode changeRequirement(final String fieldKey, final boolean meaningful) {
            return changeRequirement(Collections.singleton(fieldKey), meaningful);
        }

        public ActionNode changeVisibility(final Collection<String> fieldsKeys, final boolean visible) {
            final ChangeVisibilityAction changeVisibilityAction = new ChangeVisibilityAction();
            changeVisibilityAction.setTargetValueKey(Boolean.toString(visible));
            changeVisibilityAction.setSourceType("preset");
            ArrayList<String> targetFields = new ArrayList<>();
            targetFields.addAll(fieldsKeys);
            changeVisibilityAction.setTargetFieldKeys(targetFields);
            actions.add(changeVisibilityAction);
            return this;
        }

        public ActionNode changeVisibility(final String fieldKey, final boolean visible) {
            return changeVisibility(Collections.singleton(fieldKey), visible);
        }

        public ActionNode changeVisibilityAndMeaningful(final Collection<String> fieldsKeys, final boolean visible) {
            final ChangeVisibilityAndMeaningfulAction changeVisibilityAndMeaningfulAction = new ChangeVisibilityAndMeaningfulAction();
            changeVisibilityAndMeaningfulAction.setTargetValueKey(Boolean.toString(visible));
            changeVisibilityAndMeaningfulAction.setSourceType("preset");
            ArrayList<String> targetFields = new ArrayList<>();
            targetFields.addAll(fieldsKeys);
            changeVisibilityAndMeaningfulAction.setTargetFieldKeys(targetFields);
            actions.add(changeVisibilityAndMeaningfulAction);
            return this;
        }

        public ActionNode changeVisibilityAndMeaningful(final String fieldKey, final boolean visible) {
            return changeVisibilityAndMeaningful(Collections.singleton(fieldKey), visible);
        }

        /**
         * Attaches every rule in the owning generator, not only this node's, so it is the same as
         * end().onField(field, key).
         */
        public void onField(final SmartField field, final String key) {
            builder.onField(field, key);
        }

    }


    /**
     * Collects the conditions for one rule. The conditions are only applied when the generator
     * attaches its actions.
     */
    public static class ConditionNode {

        protected final List<SmartCondition> smartConditions = new ArrayList<>();
        /**
         * Stays null until actions() is called, and the generator dereferences it when attaching.
         */
        protected ActionNode actionNode;
        private final SmartActionsGenerator builder;

        protected ConditionNode(final SmartActionsGenerator builder) {
            this.builder = builder;
        }

        public ConditionNode andCondition(SmartCondition smartCondition) {
            smartConditions.add(smartCondition);
            return this;
        }

        /**
         * Differs from fieldValid only by the extra true argument passed to the condition.
         */
        public ConditionNode fieldNotValid(final String innerFieldKey) {
            smartConditions.add(new SmartFieldValidCondition(innerFieldKey, true));
            return this;
        }

        public ConditionNode fieldValid(final String innerFieldKey) {
            smartConditions.add(new SmartFieldValidCondition(innerFieldKey));
            return this;
        }

        /**
         * The parameters are value first, then key, but the condition's constructor takes the key
         * first. Keep that order when editing.
         */
        public ConditionNode listItemEquals(final String value, final String innerFiendKey) {
            smartConditions.add(new ListFieldEqualsCondition(innerFiendKey, value));
            return this;
        }

        public ConditionNode listItemNotEquals(final String value, final String innerFiendKey) {
            smartConditions.add(new ListFieldEqualsCondition(true, innerFiendKey, value));
            return this;
        }

        /**
         * Each call replaces any earlier ActionNode, so actions recorded on a previous one are no
         * longer attached.
         */
        public ActionNode actions() {
            actionNode = new ActionNode(builder);
            return actionNode;
        }

    }


}
