/*
 * Holds six optional sets of UUIDs, an include set and an exclude set at each of three levels
 * (work items, sections, projects), and maps them to and from JSON with Jackson. Every set starts
 * as null. The fluent methods and the JSON setters replace a whole set. The add methods create a
 * LinkedHashSet on first use and then add to it. equals, hashCode and toString each combine all
 * six fields, so a field added later has to be wired into all three to keep them consistent.
 */
package io.drarodor.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Rules for different level entities inclusion/exclusion
 **/

@ApiModel(description = "Rules for different level entities inclusion/exclusion")
@JsonPropertyOrder({
  // Fixes the key order in written JSON: the three include lists first, then the three exclude
  // lists, each in work item, section, project order.
  WorkItemExtractionModel.JSON_PROPERTY_INCLUDE_WORK_ITEMS,
  WorkItemExtractionModel.JSON_PROPERTY_INCLUDE_SECTIONS,
  WorkItemExtractionModel.JSON_PROPERTY_INCLUDE_PROJECTS,
  WorkItemExtractionModel.JSON_PROPERTY_EXCLUDE_WORK_ITEMS,
  WorkItemExtractionModel.JSON_PROPERTY_EXCLUDE_SECTIONS,
  WorkItemExtractionModel.JSON_PROPERTY_EXCLUDE_PROJECTS
})

public class WorkItemExtractionModel {
  public static final String JSON_PROPERTY_INCLUDE_WORK_ITEMS = "includeWorkItems";
  // A null set means the rule was never given, which is different from an empty set: equals treats
  // null and an empty set as unequal, and toString prints null for one and [] for the other.
  private Set<UUID> includeWorkItems = null;

  public static final String JSON_PROPERTY_INCLUDE_SECTIONS = "includeSections";
  private Set<UUID> includeSections = null;

  public static final String JSON_PROPERTY_INCLUDE_PROJECTS = "includeProjects";
  private Set<UUID> includeProjects = null;

  public static final String JSON_PROPERTY_EXCLUDE_WORK_ITEMS = "excludeWorkItems";
  private Set<UUID> excludeWorkItems = null;

  public static final String JSON_PROPERTY_EXCLUDE_SECTIONS = "excludeSections";
  private Set<UUID> excludeSections = null;

  public static final String JSON_PROPERTY_EXCLUDE_PROJECTS = "excludeProjects";
  private Set<UUID> excludeProjects = null;

  // Stores the caller's set reference without copying it, so later changes to that set show here;
  // passing null clears the rule again.
  public WorkItemExtractionModel includeWorkItems(Set<UUID> includeWorkItems) {
    this.includeWorkItems = includeWorkItems;
    return this;
  }

  // The null check lets the first add work on an unset field. LinkedHashSet keeps insertion order
  // and ignores a repeated id. If a set was passed in earlier through includeWorkItems, the new id
  // goes into that caller's set, so that set must support add.
  public WorkItemExtractionModel addIncludeWorkItemsItem(UUID includeWorkItemsItem) {
    if (includeWorkItems == null) {
      includeWorkItems = new LinkedHashSet<>();
    }
    includeWorkItems.add(includeWorkItemsItem);
    return this;
  }

  /**
   * Identifiers of work items to be included
   * @return includeWorkItems
  **/
  @Nullable
  @ApiModelProperty("Identifiers of work items to be included")
  @JsonProperty(JSON_PROPERTY_INCLUDE_WORK_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Set<UUID> getIncludeWorkItems() {
    // Returns the live field and not a copy, so changes made through the returned set change this
    // model; the result is null until a set is stored.
    return includeWorkItems;
  }

  // Makes Jackson build a LinkedHashSet, which keeps the JSON array order and drops repeats: an
  // array of three ids with one repeated gives a set of two, in first-seen order.
  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_INCLUDE_WORK_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIncludeWorkItems(Set<UUID> includeWorkItems) {
    this.includeWorkItems = includeWorkItems;
  }


  public WorkItemExtractionModel includeSections(Set<UUID> includeSections) {
    this.includeSections = includeSections;
    return this;
  }

  // Same lazy creation as addIncludeWorkItemsItem, so sections can be built up one id at a time
  // from a null start.
  public WorkItemExtractionModel addIncludeSectionsItem(UUID includeSectionsItem) {
    if (includeSections == null) {
      includeSections = new LinkedHashSet<>();
    }
    includeSections.add(includeSectionsItem);
    return this;
  }

  /**
   * Identifiers of sections to be included
   * @return includeSections
  **/
  @Nullable
  @ApiModelProperty("Identifiers of sections to be included")
  @JsonProperty(JSON_PROPERTY_INCLUDE_SECTIONS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Set<UUID> getIncludeSections() {
    return includeSections;
  }

  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_INCLUDE_SECTIONS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIncludeSections(Set<UUID> includeSections) {
    this.includeSections = includeSections;
  }


  public WorkItemExtractionModel includeProjects(Set<UUID> includeProjects) {
    this.includeProjects = includeProjects;
    return this;
  }

  // Project ids follow the same rule: the first call creates the ordered set and later calls
  // append, skipping ids already present.
  public WorkItemExtractionModel addIncludeProjectsItem(UUID includeProjectsItem) {
    if (includeProjects == null) {
      includeProjects = new LinkedHashSet<>();
    }
    includeProjects.add(includeProjectsItem);
    return this;
  }

  /**
   * Identifiers of projects to be included
   * @return includeProjects
  **/
  @Nullable
  @ApiModelProperty("Identifiers of projects to be included")
  @JsonProperty(JSON_PROPERTY_INCLUDE_PROJECTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Set<UUID> getIncludeProjects() {
    return includeProjects;
  }

  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_INCLUDE_PROJECTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIncludeProjects(Set<UUID> includeProjects) {
    this.includeProjects = includeProjects;
  }


  // The exclude fields follow the same pattern as the include fields. This class only stores them;
  // nothing here checks whether an id appears in both an include and an exclude set.
  public WorkItemExtractionModel excludeWorkItems(Set<UUID> excludeWorkItems) {
    this.excludeWorkItems = excludeWorkItems;
    return this;
  }

  public WorkItemExtractionModel addExcludeWorkItemsItem(UUID excludeWorkItemsItem) {
    if (excludeWorkItems == null) {
      excludeWorkItems = new LinkedHashSet<>();
    }
    excludeWorkItems.add(excludeWorkItemsItem);
    return this;
  }

  /**
   * Identifiers of work items to be excluded
   * @return excludeWorkItems
  **/
  @Nullable
  @ApiModelProperty("Identifiers of work items to be excluded")
  @JsonProperty(JSON_PROPERTY_EXCLUDE_WORK_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Set<UUID> getExcludeWorkItems() {
    return excludeWorkItems;
  }

  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_EXCLUDE_WORK_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setExcludeWorkItems(Set<UUID> excludeWorkItems) {
    this.excludeWorkItems = excludeWorkItems;
  }


  public WorkItemExtractionModel excludeSections(Set<UUID> excludeSections) {
    this.excludeSections = excludeSections;
    return this;
  }

  public WorkItemExtractionModel addExcludeSectionsItem(UUID excludeSectionsItem) {
    if (excludeSections == null) {
      excludeSections = new LinkedHashSet<>();
    }
    excludeSections.add(excludeSectionsItem);
    return this;
  }

  /**
   * Identifiers of sections to be excluded
   * @return excludeSections
  **/
  @Nullable
  @ApiModelProperty("Identifiers of sections to be excluded")
  @JsonProperty(JSON_PROPERTY_EXCLUDE_SECTIONS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Set<UUID> getExcludeSections() {
    return excludeSections;
  }

  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_EXCLUDE_SECTIONS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setExcludeSections(Set<UUID> excludeSections) {
    this.excludeSections = excludeSections;
  }


  public WorkItemExtractionModel excludeProjects(Set<UUID> excludeProjects) {
    this.excludeProjects = excludeProjects;
    return this;
  }

  // An id added here is kept even if the same id sits in includeProjects, because each set is
  // filled independently.
  public WorkItemExtractionModel addExcludeProjectsItem(UUID excludeProjectsItem) {
    if (excludeProjects == null) {
      excludeProjects = new LinkedHashSet<>();
    }
    excludeProjects.add(excludeProjectsItem);
    return this;
  }

  /**
   * Identifiers of projects to be excluded
   * @return excludeProjects
  **/
  @Nullable
  @ApiModelProperty("Identifiers of projects to be excluded")
  @JsonProperty(JSON_PROPERTY_EXCLUDE_PROJECTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Set<UUID> getExcludeProjects() {
    return excludeProjects;
  }

  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_EXCLUDE_PROJECTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setExcludeProjects(Set<UUID> excludeProjects) {
    this.excludeProjects = excludeProjects;
  }


  // The reference check returns early for the same object before the six set comparisons run.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison means an instance of a subclass is never equal to a plain instance, even
    // when all six sets match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WorkItemExtractionModel workItemExtractionModel = (WorkItemExtractionModel) o;
    // Set.equals ignores order, so two models holding the same ids in different insertion order
    // are equal. Objects.equals makes two null fields equal, but a null field never equals an
    // empty set.
    return Objects.equals(this.includeWorkItems, workItemExtractionModel.includeWorkItems) &&
        Objects.equals(this.includeSections, workItemExtractionModel.includeSections) &&
        Objects.equals(this.includeProjects, workItemExtractionModel.includeProjects) &&
        Objects.equals(this.excludeWorkItems, workItemExtractionModel.excludeWorkItems) &&
        Objects.equals(this.excludeSections, workItemExtractionModel.excludeSections) &&
        Objects.equals(this.excludeProjects, workItemExtractionModel.excludeProjects);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, which keeps equal models with equal hashes.
    // Changing a set after the model is placed in a hash-based collection changes this value.
    return Objects.hash(includeWorkItems, includeSections, includeProjects, excludeWorkItems, excludeSections, excludeProjects);
  }

  @Override
  public String toString() {
    // Each field goes through toIndentedString, so any value whose text spans several lines stays
    // indented under its key.
    StringBuilder sb = new StringBuilder();
    sb.append("class WorkItemExtractionModel {\n");
    sb.append("    includeWorkItems: ").append(toIndentedString(includeWorkItems)).append("\n");
    sb.append("    includeSections: ").append(toIndentedString(includeSections)).append("\n");
    sb.append("    includeProjects: ").append(toIndentedString(includeProjects)).append("\n");
    sb.append("    excludeWorkItems: ").append(toIndentedString(excludeWorkItems)).append("\n");
    sb.append("    excludeSections: ").append(toIndentedString(excludeSections)).append("\n");
    sb.append("    excludeProjects: ").append(toIndentedString(excludeProjects)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text null instead of calling toString on a missing field, which would throw a
    // NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break. For example, text "a\nb" becomes "a\n    b". The
    // first line gets no indent because it follows the key label on the same line.
    return o.toString().replace("\n", "\n    ");
  }
}
