#!/usr/bin/env python3
"""Adds to src/main/res the Android resources that the Java code references and nothing defines yet.

Run from anywhere:  python3 build-tools/genres.py [--aars DIR] [--dry-run] [--report FILE]
  --aars DIR   the unpacked AARs (a build's <build dir>/aars, made by prepare-android.sh); names an
               AAR already defines are left to it. Default: /work/build/res/aars, else target/aars.
It only ADDS: an existing file is never rewritten (values files get missing entries appended before
</resources>, a declare-styleable gets missing attrs), so hand edits survive; re-run it when new code
references new names. It reads src/main/java and stubs/ (R.<type>.<name>, android.R excluded).

Heuristics, in short:
- values: ids as <item type="id">; strings from the name (a few known names get a fitting text), with
  %s placeholders for the arguments getString passes; colours from a hex or colour word in the name,
  else a distinct hashed colour; dimens from dp_N/sp_N/Ndp in the name; styles by their use (dialog
  themes, animation styles, activity themes); attrs with the format their TypedArray getter implies.
- anim: one element (alpha/translate/rotate/scale) chosen from the name or the cast of loadAnimation.
- drawable/mipmap: a 24x24 solid PNG, the colour from a hex or colour word in the name, selected/normal
  states in clearly different colours; names cast to AnimationDrawable get an animation-list.
- layout: which class uses which layout (setContentView, @YContentView, return R.layout.x, super(...),
  inflate assigned to a variable, new Adapter(R.layout.x), anonymous new X(R.layout.x){...}); the ids a
  class looks up (findViewById, getView, BaseViewHolder setters, ...) go to the layout bound to the
  variable they are looked up on, else to the layouts of the nearest enclosing class that has one. The
  view class is the cast / the declared type / the setter's type / a guess from the id name.
"""
import argparse, collections, hashlib, os, re, struct, sys, zlib
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC_DIRS = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs')]
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'

# ---------------------------------------------------------------- existing resources (own + AARs)

def scan_res(resdir, names, attr_formats=None, own=None):
    """Adds resdir's resource names to names[type]. own: dict type -> {name: file} for the app's res."""
    if not os.path.isdir(resdir):
        return
    for sub in sorted(os.listdir(resdir)):
        d = os.path.join(resdir, sub)
        if not os.path.isdir(d):
            continue
        rtype = sub.split('-')[0]
        for fn in sorted(os.listdir(d)):
            path = os.path.join(d, fn)
            if rtype == 'values':
                try:
                    root = ET.parse(path).getroot()
                except ET.ParseError as e:
                    print('warning: cannot parse %s: %s' % (path, e), file=sys.stderr)
                    continue
                for el in root:
                    tag, name = el.tag, el.get('name')
                    if not name:
                        continue
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                         'item': el.get('type')}.get(tag, tag)
                    if t == 'styleable':
                        names['styleable'].add(name)
                        for a in el.findall('attr'):
                            an = a.get('name')
                            if an and not an.startswith('android:'):
                                names['attr'].add(an)
                                names['styleable'].add(name + '_' + an)
                                if attr_formats is not None and a.get('format'):
                                    attr_formats.setdefault(an, a.get('format'))
                            elif an:
                                names['styleable'].add(name + '_' + an.replace(':', '_'))
                        if own is not None:
                            own.setdefault('styleable', {})[name] = path
                        continue
                    if t == 'attr' and attr_formats is not None and el.get('format'):
                        attr_formats.setdefault(name, el.get('format'))
                    if t:
                        names[t].add(name.replace('.', '_'))
                        if own is not None:
                            own.setdefault(t, {})[name.replace('.', '_')] = path
            else:
                name = fn.split('.')[0]
                names[rtype].add(name)
                if own is not None:
                    own.setdefault(rtype, {})[name] = path
                if rtype in ('layout', 'menu') and fn.endswith('.xml'):
                    with open(path, encoding='utf-8', errors='replace') as f:
                        for m in re.finditer(r'@\+id/(\w+)', f.read()):
                            names['id'].add(m.group(1))


# ---------------------------------------------------------------- Java text helpers

def blank(text):
    """Comments and string/char literal contents become spaces (newlines kept): positions stay."""
    out = list(text)
    i, n = 0, len(text)
    while i < n:
        c = text[i]
        if c == '/' and i + 1 < n and text[i + 1] == '/':
            j = text.find('\n', i)
            j = n if j < 0 else j
            for k in range(i, j):
                out[k] = ' '
            i = j
        elif c == '/' and i + 1 < n and text[i + 1] == '*':
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
            for k in range(i, j):
                if out[k] != '\n':
                    out[k] = ' '
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and text[j] != c and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            for k in range(i + 1, min(j, n)):
                out[k] = ' '
            i = j + 1
        else:
            i += 1
    return ''.join(out)


def match_back(s, close_pos):
    """Position of the bracket that opens the one at close_pos."""
    pairs = {')': '(', ']': '[', '}': '{', '>': '<'}
    want, c0 = pairs[s[close_pos]], s[close_pos]
    depth = 0
    for i in range(close_pos, -1, -1):
        if s[i] == c0:
            depth += 1
        elif s[i] == want:
            depth -= 1
            if depth == 0:
                return i
    return -1


def match_fwd(s, open_pos):
    pairs = {'(': ')', '[': ']', '{': '}'}
    want, c0 = pairs[s[open_pos]], s[open_pos]
    depth = 0
    for i in range(open_pos, len(s)):
        if s[i] == c0:
            depth += 1
        elif s[i] == want:
            depth -= 1
            if depth == 0:
                return i
    return len(s) - 1


class Node:
    __slots__ = ('start', 'end', 'kind', 'name', 'parent', 'supers', 'hstart', 'abstract')

    def __init__(self, start, end, kind, name, parent):
        self.start, self.end, self.kind, self.name, self.parent = start, end, kind, name, parent
        self.supers, self.hstart, self.abstract = [], start, False


CLASS_HDR = re.compile(r'\b(class|interface|enum)\s+(\w+)([^{;]*)$')
NEW_HDR = re.compile(r'\bnew\s+([\w.]+)\s*(<[^()]*>)?\s*$')


def parse_blocks(s):
    """Brace tree of a blanked Java text: class bodies (named / anonymous) and plain blocks."""
    nodes, stack = [], []
    top = Node(0, len(s), 'file', None, None)
    stack.append(top)
    last_stmt = 0
    for i, c in enumerate(s):
        if c == '{':
            parent = stack[-1]
            hdr = s[last_stmt:i]
            m = CLASS_HDR.search(hdr)
            node = None
            if m and '(' not in m.group(3):
                node = Node(i, None, 'class', m.group(2), parent)
                node.hstart = last_stmt
                rest = m.group(3)
                node.supers = re.findall(r'(?:extends|implements|,)\s*([\w.]+)', rest)
                node.abstract = m.group(1) != 'class' or bool(re.search(r'\babstract\b', hdr[:m.start()]))
            else:
                j = i - 1
                while j >= 0 and s[j].isspace():
                    j -= 1
                if j >= 0 and s[j] == ')':
                    o = match_back(s, j)
                    mm = NEW_HDR.search(s[max(0, o - 200):o]) if o > 0 else None
                    if mm:
                        node = Node(i, None, 'anon', mm.group(1).split('.')[-1], parent)
                        node.supers = [mm.group(1)]
                        node.hstart = o - 200 + mm.start() if o >= 200 else mm.start()
            if node is None:
                node = Node(i, None, 'block', None, parent)
            stack.append(node)
            nodes.append(node)
            last_stmt = i + 1
        elif c == '}':
            if len(stack) > 1:
                stack.pop().end = i
            last_stmt = i + 1
        elif c == ';':
            last_stmt = i + 1
    for n in stack[1:]:
        n.end = len(s)
    return top, nodes


# ---------------------------------------------------------------- view classes

ANDROID_WIDGETS = {
    # name: parent (android.widget / android.view / android.webkit classes, inflatable by short name)
    'View': None, 'ViewGroup': 'View', 'TextView': 'View', 'ImageView': 'View', 'Button': 'TextView',
    'EditText': 'TextView', 'AutoCompleteTextView': 'EditText', 'MultiAutoCompleteTextView': 'AutoCompleteTextView',
    'CheckedTextView': 'TextView', 'CompoundButton': 'Button', 'CheckBox': 'CompoundButton', 'RadioButton': 'CompoundButton',
    'Switch': 'CompoundButton', 'ToggleButton': 'CompoundButton', 'ImageButton': 'ImageView', 'Chronometer': 'TextView',
    'TextClock': 'TextView', 'DigitalClock': 'TextView', 'LinearLayout': 'ViewGroup', 'RelativeLayout': 'ViewGroup',
    'FrameLayout': 'ViewGroup', 'TableLayout': 'LinearLayout', 'TableRow': 'LinearLayout', 'GridLayout': 'ViewGroup',
    'RadioGroup': 'LinearLayout', 'ScrollView': 'FrameLayout', 'HorizontalScrollView': 'FrameLayout',
    'AdapterView': 'ViewGroup', 'AbsListView': 'AdapterView', 'ListView': 'AbsListView', 'GridView': 'AbsListView',
    'ExpandableListView': 'ListView', 'Spinner': 'AdapterView', 'Gallery': 'AdapterView', 'ProgressBar': 'View',
    'AbsSeekBar': 'ProgressBar', 'SeekBar': 'AbsSeekBar', 'RatingBar': 'AbsSeekBar', 'VideoView': 'SurfaceView',
    'SurfaceView': 'View', 'TextureView': 'View', 'WebView': 'AbsoluteLayout', 'AbsoluteLayout': 'ViewGroup',
    'ViewFlipper': 'ViewAnimator', 'ViewAnimator': 'FrameLayout', 'ViewSwitcher': 'ViewAnimator',
    'TextSwitcher': 'ViewSwitcher', 'ImageSwitcher': 'ViewSwitcher', 'ViewStub': 'View', 'Space': 'View',
    'NumberPicker': 'LinearLayout', 'DatePicker': 'FrameLayout', 'TimePicker': 'FrameLayout',
    'CalendarView': 'FrameLayout', 'SearchView': 'LinearLayout', 'Toolbar': 'ViewGroup', 'TabHost': 'FrameLayout',
    'TabWidget': 'LinearLayout', 'QuickContactBadge': 'ImageView', 'MediaController': 'FrameLayout',
}
ANDROID_PKG = {n: ('android.webkit.' if n == 'WebView' else
                   'android.view.' if n in ('View', 'ViewGroup', 'SurfaceView', 'TextureView', 'ViewStub') else
                   'android.widget.') + n for n in ANDROID_WIDGETS}
# library classes: fqn -> parent fqn (enough to order them for unification)
LIB_PARENTS = {
    'androidx.recyclerview.widget.RecyclerView': 'android.view.ViewGroup',
    'androidx.viewpager.widget.ViewPager': 'android.view.ViewGroup',
    'androidx.viewpager2.widget.ViewPager2': 'android.view.ViewGroup',
    'androidx.cardview.widget.CardView': 'android.widget.FrameLayout',
    'androidx.core.widget.NestedScrollView': 'android.widget.FrameLayout',
    'androidx.swiperefreshlayout.widget.SwipeRefreshLayout': 'android.view.ViewGroup',
    'androidx.drawerlayout.widget.DrawerLayout': 'android.view.ViewGroup',
    'androidx.coordinatorlayout.widget.CoordinatorLayout': 'android.view.ViewGroup',
    'androidx.constraintlayout.widget.ConstraintLayout': 'android.view.ViewGroup',
    'androidx.appcompat.widget.Toolbar': 'android.view.ViewGroup',
    'androidx.appcompat.widget.AppCompatTextView': 'android.widget.TextView',
    'androidx.appcompat.widget.AppCompatImageView': 'android.widget.ImageView',
    'androidx.appcompat.widget.AppCompatEditText': 'android.widget.EditText',
    'androidx.appcompat.widget.AppCompatButton': 'android.widget.Button',
    'androidx.appcompat.widget.AppCompatCheckBox': 'android.widget.CheckBox',
    'androidx.appcompat.widget.SwitchCompat': 'android.widget.CompoundButton',
    'com.google.android.material.tabs.TabLayout': 'android.widget.HorizontalScrollView',
    'com.google.android.material.appbar.AppBarLayout': 'android.widget.LinearLayout',
    'com.google.android.material.appbar.CollapsingToolbarLayout': 'android.widget.FrameLayout',
    'com.google.android.material.bottomnavigation.BottomNavigationView': 'android.widget.FrameLayout',
    'com.scwang.smart.refresh.layout.SmartRefreshLayout': 'android.view.ViewGroup',
    'com.kyleduo.switchbutton.SwitchButton': 'android.widget.CompoundButton',
    'cn.jzvd.JzvdStd': 'cn.jzvd.Jzvd', 'cn.jzvd.Jzvd': 'android.widget.FrameLayout',
}
# types no XML can create: what to put instead
CONCRETE = {
    'android.view.ViewGroup': 'android.widget.FrameLayout', 'android.widget.AbsListView': 'android.widget.ListView',
    'android.widget.AdapterView': 'android.widget.ListView', 'android.widget.CompoundButton': 'android.widget.CheckBox',
    'android.widget.AbsSeekBar': 'android.widget.SeekBar', 'android.widget.ViewAnimator': 'android.widget.ViewFlipper',
    'android.widget.Checkable': 'android.widget.CheckBox', 'android.widget.Adapter': 'android.widget.ListView',
    'com.scwang.smart.refresh.layout.api.RefreshLayout': 'com.scwang.smart.refresh.layout.SmartRefreshLayout',
    'cn.jzvd.Jzvd': 'cn.jzvd.JzvdStd',
    'com.scwang.smartrefresh.layout.api.RefreshLayout': 'com.scwang.smartrefresh.layout.SmartRefreshLayout',
}
CONTAINERS = {'android.widget.LinearLayout', 'android.widget.RelativeLayout', 'android.widget.FrameLayout',
              'android.widget.TableLayout', 'android.widget.TableRow', 'android.widget.RadioGroup',
              'android.widget.ScrollView', 'android.widget.HorizontalScrollView', 'android.widget.GridLayout',
              'androidx.cardview.widget.CardView', 'androidx.core.widget.NestedScrollView',
              'androidx.coordinatorlayout.widget.CoordinatorLayout', 'androidx.constraintlayout.widget.ConstraintLayout',
              'com.google.android.material.appbar.AppBarLayout', 'android.widget.ViewFlipper',
              'com.scwang.smart.refresh.layout.SmartRefreshLayout',
              'androidx.swiperefreshlayout.widget.SwipeRefreshLayout'}
NAME_TYPES = [  # (tokens, type) guesses from an id name, first hit wins; tokens are matched at either end
    (('tv', 'txt', 'text', 'title', 'name', 'label', 'tip', 'tips', 'hint', 'desc', 'num', 'count', 'time',
      'date', 'price', 'money', 'msg', 'message', 'content', 'status', 'number', 'info'), 'android.widget.TextView'),
    (('btn', 'button', 'bt'), 'android.widget.Button'),
    (('et', 'edit', 'edt', 'input', 'ed'), 'android.widget.EditText'),
    (('iv', 'img', 'image', 'icon', 'pic', 'avatar', 'imv', 'logo', 'head', 'photo'), 'android.widget.ImageView'),
    (('rv', 'recycler', 'recyclerview', 'recycleview', 'rcv'), 'androidx.recyclerview.widget.RecyclerView'),
    (('lv', 'listview'), 'android.widget.ListView'),
    (('gv', 'gridview'), 'android.widget.GridView'),
    (('vp', 'viewpager', 'pager'), 'androidx.viewpager.widget.ViewPager'),
    (('cb', 'checkbox', 'check'), 'android.widget.CheckBox'),
    (('rb', 'radiobutton'), 'android.widget.RadioButton'),
    (('rg', 'radiogroup'), 'android.widget.RadioGroup'),
    (('wv', 'webview', 'web'), 'android.webkit.WebView'),
    (('pb', 'progress', 'progressbar'), 'android.widget.ProgressBar'),
    (('sb', 'seekbar'), 'android.widget.SeekBar'),
    (('rl', 'rel', 'relative'), 'android.widget.RelativeLayout'),
    (('ll', 'lin', 'linear', 'layout', 'line', 'lay', 'll1', 'll2'), 'android.widget.LinearLayout'),
    (('fl', 'frame', 'container', 'fragment'), 'android.widget.FrameLayout'),
    (('sv', 'scroll', 'scrollview'), 'android.widget.ScrollView'),
    (('switch',), 'android.widget.Switch'),
    (('card', 'cardview'), 'androidx.cardview.widget.CardView'),
    (('toolbar',), 'androidx.appcompat.widget.Toolbar'),
]
# roots the code needs but does not cast to: the message holders give their children RelativeLayout rules
ROOT_TYPES = {'chat_msgitem_base': 'android.widget.RelativeLayout'}
SETTER_TYPES = {
    'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
    'setTextViewText': 'android.widget.TextView', 'setHint': 'android.widget.TextView',
    'setTextSize': 'android.widget.TextView', 'setTextColorRes': 'android.widget.TextView',
    'setImageResource': 'android.widget.ImageView', 'setImageBitmap': 'android.widget.ImageView',
    'setImageDrawable': 'android.widget.ImageView', 'setImageViewResource': 'android.widget.ImageView',
    'setImageViewBitmap': 'android.widget.ImageView', 'setImageUrl': 'android.widget.ImageView',
    'setChecked': 'android.widget.CheckBox', 'isChecked': 'android.widget.CheckBox',
    'setProgress': 'android.widget.ProgressBar', 'setMax': 'android.widget.ProgressBar',
    'check': 'android.widget.RadioButton', 'replace': 'android.widget.FrameLayout', 'add': 'android.widget.FrameLayout',
    'setRating': 'android.widget.RatingBar',
}
LOOKUPS = {'findViewById', 'getView', 'findView', 'get', 'getViewById', '$', 'getViewOrNull', 'bindView', 'find',
           'setText', 'setTextColor', 'setImageResource', 'setBackgroundResource', 'setBackgroundColor', 'setVisible',
           'setGone', 'setEnabled', 'addOnClickListener', 'addChildClickViewIds', 'setOnClickListener',
           'setTextViewText', 'setImageViewResource', 'setImageViewBitmap', 'setOnClickPendingIntent',
           'setViewVisibility', 'check', 'replace', 'add', 'setPerformClick', 'setOnClick', 'setChecked',
           'setImageBitmap', 'setImageDrawable', 'setTextSize', 'setHint', 'setProgress', 'setMax', 'setRating',
           'setTag', 'setAlpha', 'getViewOrNull', 'setTypeface', 'setInvisible', 'setVisibility', 'setNestView',
           'setOnLongClickListener', 'addOnLongClickListener', 'setTextColorRes', 'setImageUrl', 'linkify'}
STRIP_CALLS = {'getWindow', 'getDecorView', 'getCustomView', 'getContentView', 'getRootView', 'getView',
               'getActivity', 'requireActivity', 'requireView', 'getHeaderView'}


class JavaFile:
    def __init__(self, path):
        self.path = path
        with open(path, encoding='utf-8', errors='replace') as f:
            self.text = f.read()
        self.s = blank(self.text)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.s, re.M)
        self.package = m.group(1) if m else ''
        self.imports = {}
        self.wild = []
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+?)(\.\*)?\s*;', self.s, re.M):
            if m.group(1):
                continue
            if m.group(3):
                self.wild.append(m.group(2))
            else:
                self.imports[m.group(2).split('.')[-1]] = m.group(2)
        self.top, self.nodes = parse_blocks(self.s)
        self.classes = [n for n in self.nodes if n.kind in ('class', 'anon')]

    def node_at(self, pos):
        best = self.top
        for n in self.nodes:
            if n.start < pos <= n.end and (best is self.top or n.start > best.start):
                best = n
        return best

    def class_at(self, pos):
        n = self.node_at(pos)
        while n is not None and n.kind not in ('class', 'anon'):
            n = n.parent
        return n

    def class_chain(self, pos):
        out, n = [], self.class_at(pos)
        while n is not None:
            if n.kind in ('class', 'anon'):
                out.append(n)
            n = n.parent
        return out

    def method_of(self, pos, cls):
        """The direct child block of cls that holds pos (the method), or None."""
        n = self.node_at(pos)
        while n is not None and n.parent is not cls:
            n = n.parent
        return n if (n is not None and n.parent is cls and n.kind == 'block') else None

    def fqn_of(self, node):
        names, n = [], node
        while n is not None and n.kind != 'file':
            if n.kind == 'class':
                names.append(n.name)
            elif n.kind == 'anon':
                return None
            n = n.parent
        return (self.package + '.' if self.package else '') + '$'.join(reversed(names))

    def line_of(self, pos):
        return self.text.count('\n', 0, pos) + 1


# ---------------------------------------------------------------- the scan

R_REF = re.compile(r'(?<![\w$])((?:[a-z_][\w]*\.)+)?R\s*\.\s*(\w+)\s*\.\s*(\w+)', re.U)


class Scan:
    def __init__(self):
        self.files = []
        self.refs = collections.defaultdict(lambda: collections.defaultdict(list))  # type -> name -> [(file,pos)]
        self.class_index = {}      # fqn -> (JavaFile, Node)
        self.simple_index = collections.defaultdict(list)  # simple name -> [fqn]

    def run(self):
        for d in SRC_DIRS:
            for dp, dn, fns in os.walk(d):
                dn.sort()
                for fn in sorted(fns):
                    if fn.endswith('.java'):
                        jf = JavaFile(os.path.join(dp, fn))
                        self.files.append(jf)
        for jf in self.files:
            for n in jf.classes:
                if n.kind == 'class':
                    fq = jf.fqn_of(n)
                    self.class_index[fq] = (jf, n)
                    self.simple_index[n.name].append(fq)
            for m in R_REF.finditer(jf.s):
                q = (m.group(1) or '').rstrip('.')
                if q == 'android' or q.startswith('android.') or q.endswith('.android'):
                    continue
                if m.group(2) not in RTYPES:
                    continue
                self.refs[m.group(2)][m.group(3)].append((jf, m.start(), m))

    # -- type resolution
    def resolve(self, jf, name, pos=None):
        """Fully qualified name of a type named in jf, or None."""
        name = re.sub(r'<.*', '', name).strip()
        if not name or name in ('var', 'final'):
            return None
        if '.' in name:
            head, rest = name.split('.', 1)
            if head in jf.imports:
                return jf.imports[head] + '$' + rest.replace('.', '$')
            if name in self.class_index or name in LIB_PARENTS or name.startswith(('android.', 'androidx.', 'com.', 'cn.')):
                # a qualified name (or Outer.Inner of this package)
                if name.split('.')[0][0].isupper():
                    cand = jf.package + '.' + name.replace('.', '$')
                    return cand
                return name
            cand = jf.package + '.' + name.replace('.', '$')
            return cand
        if name in jf.imports:
            return jf.imports[name]
        # a nested class of this file
        for n in jf.classes:
            if n.kind == 'class' and n.name == name:
                return jf.fqn_of(n)
        cand = jf.package + '.' + name
        if cand in self.class_index:
            return cand
        for w in jf.wild:
            if w + '.' + name in self.class_index or w + '.' + name in LIB_PARENTS:
                return w + '.' + name
        if name in ANDROID_WIDGETS:
            return ANDROID_PKG[name]
        for w in jf.wild:
            if w.startswith('android.'):
                return w + '.' + name
        if name[:1].isupper() and name not in ('String', 'Object', 'Integer', 'Boolean', 'T', 'E', 'V'):
            return cand
        return None

    def parent_of(self, fqn):
        if fqn in LIB_PARENTS:
            return LIB_PARENTS[fqn]
        short = fqn.rsplit('.', 1)[-1]
        if fqn.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and short in ANDROID_WIDGETS:
            p = ANDROID_WIDGETS[short]
            return ANDROID_PKG[p] if p else None
        if fqn in self.class_index:
            jf, n = self.class_index[fqn]
            for sup in n.supers[:1]:
                r = self.resolve(jf, sup)
                if r and r != fqn:
                    return r
        return None

    def ancestors(self, fqn):
        out, seen = [], set()
        while fqn and fqn not in seen:
            seen.add(fqn)
            out.append(fqn)
            fqn = self.parent_of(fqn)
        return out

    def is_sub(self, a, b):
        return b in self.ancestors(a)

    def is_view_type(self, fqn):
        anc = self.ancestors(fqn)
        if 'android.view.View' in anc or fqn in CONCRETE:
            return True
        # a class nobody here defines yet (a library the stubs will hold, a missing own class): what the
        # code casts a found view to is a view
        last = anc[-1] if anc else fqn
        known = last in self.class_index or last in LIB_PARENTS or last.startswith(('java.', 'android.', 'androidx.'))
        return not known and last[:1].islower() and last.rsplit('.', 1)[-1][:1].isupper()

    def concrete(self, fqn):
        if fqn in CONCRETE:
            return CONCRETE[fqn]
        if fqn in self.class_index:
            jf, n = self.class_index[fqn]
            if n.abstract:
                subs = [f for f, (j2, n2) in self.class_index.items()
                        if not n2.abstract and self.parent_of(f) == fqn]
                if subs:
                    return sorted(subs)[0]
                p = self.parent_of(fqn)
                return self.concrete(p) if p else 'android.view.View'
        return fqn


RTYPES = {'id', 'layout', 'drawable', 'mipmap', 'style', 'color', 'string', 'styleable', 'anim', 'dimen', 'attr',
          'raw', 'menu', 'array', 'integer', 'bool', 'xml', 'animator', 'plurals', 'font', 'interpolator'}


# ---------------------------------------------------------------- layouts

def receiver_chain(s, dot_pos):
    """The expression before '.call(' ending at dot_pos (exclusive): list of parts like 'view', 'getWindow()'."""
    parts, i = [], dot_pos
    while True:
        j = i - 1
        while j >= 0 and s[j].isspace():
            j -= 1
        if j < 0:
            break
        if s[j] == ')':
            o = match_back(s, j)
            if o < 0:
                break
            inner = s[o + 1:j].strip()
            k = o - 1
            while k >= 0 and s[k].isspace():
                k -= 1
            e = k + 1
            while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
                k -= 1
            name = s[k + 1:e]
            if not name:
                # ((Type) x).call -> a cast expression: give up on it
                parts.append('?')
                return list(reversed(parts)), k + 1
            parts.append(name + ('()' if not inner else '(..)'))
            i = k + 1
        elif s[j].isalnum() or s[j] in '_$':
            e = j + 1
            while j >= 0 and (s[j].isalnum() or s[j] in '_$'):
                j -= 1
            parts.append(s[j + 1:e])
            i = j + 1
        else:
            break
        # a further dot?
        j = i - 1
        while j >= 0 and s[j].isspace():
            j -= 1
        if j >= 0 and s[j] == '.':
            i = j
            continue
        break
    return list(reversed(parts)), i


def assignment_before(s, start, limit):
    """(declared type or None, variable) when s[..start] ends an assignment 'T v =' / 'v =' / 'this.v ='."""
    pre = s[max(limit, start - 300):start]
    m = re.search(r'(?:([\w.$]+(?:\s*<[^=;(){}]*>)?(?:\s*\[\s*\])*)\s+)?(?:this\s*\.\s*)?([\w$]+)\s*=\s*$', pre)
    if not m:
        return None, None
    # not ==, <=, >=, !=
    if re.search(r'[=!<>+\-*/&|^%]\s*=\s*$', pre):
        return None, None
    t = m.group(1)
    if t in ('return', 'new', 'else', 'case', 'throw', 'final', None):
        t = None
    return t, m.group(2)


def cast_before(s, start):
    pre = s[max(0, start - 200):start]
    m = re.search(r'\(\s*([A-Z][\w.$]*|[a-z][\w]*(?:\.[\w$]+)+)\s*\)\s*$', pre)
    if m:
        return m.group(1), start - (len(pre) - m.start())
    m = re.search(r'<\s*([A-Z][\w.$]*)\s*>\s*$', pre)   # helper.<TextView>getView(
    if m:
        return m.group(1), None
    return None, None


class Lookup:
    __slots__ = ('jf', 'pos', 'id', 'kind', 'types', 'recv', 'var', 'layouts', 'parent', 'cls', 'textset')

    def __init__(self, jf, pos, idn, kind):
        self.jf, self.pos, self.id, self.kind = jf, pos, idn, kind
        self.types, self.recv, self.var, self.layouts, self.parent, self.cls = [], None, None, None, None, None
        self.textset = False


class LayoutModel:
    def __init__(self, scan, lib_names, own_names):
        self.scan = scan
        self.lib = lib_names
        self.own = own_names
        self.class_layouts = collections.defaultdict(list)  # id(Node) -> [(pos, layout, how)]
        self.content = collections.defaultdict(list)        # id(Node) -> [layout]  (setContentView & co)
        self.bindings = collections.defaultdict(list)       # (jf.path, var) -> [(pos, ('layout', name) | ('view', Lookup))]
        self.passed = collections.defaultdict(set)          # class fqn -> {layout}
        self.root_types = {}                                # layout -> fqn of its root
        self.lookups = []
        self.menus = collections.defaultdict(set)           # menu -> {ids}
        self.orphans = collections.defaultdict(set)         # id -> {file:line}
        self.layout_users = collections.defaultdict(set)

    # -- pass 1: the layout references
    def scan_layouts(self):
        sc = self.scan
        for name, occ in sc.refs['layout'].items():
            for jf, pos, m in occ:
                self.layout_ref(jf, pos, m.end(), name)

    def layout_ref(self, jf, pos, end, name):
        s = jf.s
        self.layout_users[name].add(os.path.relpath(jf.path, ROOT))
        # @YContentView on a class header
        for n in jf.classes:
            if n.kind == 'class' and n.hstart <= pos < n.start:
                self.content[id(n)].append(name)
                self.class_layouts[id(n)].append((n.start, name, 'content'))
                return
        cls = jf.class_at(pos)
        pre = s[max(0, pos - 200):pos]
        # the call the reference is an argument of
        depth, j = 0, pos - 1
        call_open = -1
        while j >= max(0, pos - 600):
            c = s[j]
            if c == ')':
                depth += 1
            elif c == '(':
                if depth == 0:
                    call_open = j
                    break
                depth -= 1
            elif c in ';{}' and depth == 0:
                break
            j -= 1
        callee, recv = None, None
        # new Holder(inflater.inflate(R.layout.x, ...)): the holder class gets the layout too
        j, depth = call_open - 1, 0
        while call_open > 0 and j >= max(0, pos - 600):
            c = s[j]
            if c == ')':
                depth += 1
            elif c == '(':
                if depth == 0:
                    mo = re.search(r'\bnew\s+([\w.]+)\s*(<[^()]*>)?\s*$', s[max(0, j - 200):j])
                    if mo:
                        self.passed[self.scan.resolve(jf, mo.group(1))].add(name)
                else:
                    depth -= 1
            elif c in ';{}' and depth == 0:
                break
            j -= 1
        if call_open > 0:
            k = call_open - 1
            while k >= 0 and s[k].isspace():
                k -= 1
            e = k + 1
            while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
                k -= 1
            callee = s[k + 1:e]
            mnew = re.search(r'\bnew\s+([\w.]+)\s*(<[^()]*>)?\s*$', s[max(0, call_open - 200):call_open])
            if mnew:
                close = match_fwd(s, call_open)
                k2 = close + 1
                while k2 < len(s) and s[k2].isspace():
                    k2 += 1
                if k2 < len(s) and s[k2] == '{':
                    anon = jf.node_at(k2 + 1)
                    while anon is not None and anon.start != k2:
                        anon = anon.parent
                    if anon is not None:
                        self.content[id(anon)].append(name)
                        self.class_layouts[id(anon)].append((anon.start, name, 'content'))
                        return
                self.passed[self.scan.resolve(jf, mnew.group(1))].add(name)
                t, var = assignment_before(s, mnew.start() + max(0, call_open - 200), cls.start if cls else 0)
                if var:
                    self.bindings[(jf.path, var)].append((pos, ('layout', name)))
                return
            # recv.callee(...)
            k3 = k
            while k3 >= 0 and s[k3].isspace():
                k3 -= 1
            if k3 >= 0 and s[k3] == '.':
                parts, st = receiver_chain(s, k3)
                recv = parts
        stmt_limit = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos))
        if callee in ('super', 'this') or re.search(r'\breturn\s*$', pre):
            if cls is not None:
                self.content[id(cls)].append(name)
                self.class_layouts[id(cls)].append((pos, name, 'content'))
            return
        if callee == 'setEmptyView' or callee == 'setEmptyViewLayout':
            return
        if callee in ('setContentView', 'setCustomView', 'setView'):
            if recv and recv not in (['this'],) and recv[-1] not in ('getActivity()', 'requireActivity()'):
                var = recv[-1] if recv[-1] not in ('getWindow()',) else (recv[-2] if len(recv) > 1 else None)
                if var and not var.endswith(')') and var != '?':
                    self.bindings[(jf.path, var)].append((pos, ('layout', name)))
                    return
                if var is None or var == 'getWindow()':
                    pass
            if cls is not None:
                self.content[id(cls)].append(name)
                self.class_layouts[id(cls)].append((pos, name, 'content'))
            return
        # an inflate (or anything else) assigned to a variable
        if call_open > 0:
            # the whole call expression's start: walk back over its receiver chain
            k = call_open - 1
            while k >= 0 and s[k].isspace():
                k -= 1
            while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
                k -= 1
            parts, st = receiver_chain(s, k) if k >= 0 and s[k] == '.' else ([], k + 1)
            cast, cst = cast_before(s, st)
            if cast and cast[0].isupper():
                r = self.scan.resolve(jf, cast)
                if r and self.scan.is_view_type(r):
                    self.root_types.setdefault(name, r)
                st = cst if cst is not None else st
            t, var = assignment_before(s, st, stmt_limit + 1)
            if var:
                self.bindings[(jf.path, var)].append((pos, ('layout', name)))
                if t and t[0].isupper():
                    r = self.scan.resolve(jf, t)
                    if r and r not in ('android.view.View',) and self.scan.is_view_type(r):
                        self.root_types.setdefault(name, r)
                return
        if cls is not None:
            self.class_layouts[id(cls)].append((pos, name, 'inflate'))

    def scan_var_flows(self):
        """Layouts that travel in variables: setContentView(root), new ViewHolder(convertView), ..."""
        files = set(p for p, v in self.bindings)
        for jf in self.scan.files:
            if jf.path not in files:
                continue
            s = jf.s
            for m in re.finditer(r'(?<![\w$])(setContentView|setView|setCustomView|setContentViewLayout|addView)'
                                 r'\s*\(\s*([\w$]+)\s*[,)]', s):
                lay = self.layout_of_var(jf, m.group(2), m.start())
                if not lay:
                    continue
                k = m.start() - 1
                while k >= 0 and s[k].isspace():
                    k -= 1
                recv = None
                if k >= 0 and s[k] == '.':
                    parts, st = receiver_chain(s, k)
                    if len(parts) != 1 or parts[0].endswith(')') or parts[0] == '?':
                        continue
                    recv = parts[0]
                if recv and recv != 'this':
                    self.bindings[(jf.path, recv)].append((m.start(), ('layout', lay)))
                else:
                    cls = jf.class_at(m.start())
                    if cls is not None:
                        self.content[id(cls)].append(lay)
                        self.class_layouts[id(cls)].append((m.start(), lay, 'content'))
            for m in re.finditer(r'\bnew\s+([\w.]+)\s*(?:<[^()]*>)?\s*\(', s):
                o = m.end() - 1
                args = s[o + 1:match_fwd(s, o)]
                for a in re.findall(r'(?<![\w$.])([a-z_][\w$]*)(?![\w$(])', args):
                    lay = self.layout_of_var(jf, a, m.start())
                    if lay:
                        fq = self.scan.resolve(jf, m.group(1))
                        if fq:
                            self.passed[fq].add(lay)

    def layout_of_var(self, jf, var, pos):
        bl = [(p, b[1]) for p, b in self.bindings.get((jf.path, var), []) if b[0] == 'layout' and p <= pos]
        if not bl:
            return None
        cls = jf.class_at(pos)
        meth = jf.method_of(pos, cls) if cls else None
        inm = [(p, l) for p, l in bl if meth is not None and meth.start <= p]
        if inm:
            return max(inm)[1]
        if len(set(l for p, l in bl)) == 1:
            return bl[0][1]
        return None

    # -- pass 2: the id lookups
    def scan_ids(self):
        sc = self.scan
        by_file = collections.defaultdict(list)
        for name, occ in sc.refs['id'].items():
            for jf, pos, m in occ:
                by_file[jf.path].append((jf, pos, m, name))
        for path in sorted(by_file):
            items = sorted(by_file[path], key=lambda x: x[1])
            for jf, pos, m, name in items:
                self.id_ref(jf, pos, m, name)
        # bind view variables (var = lookup) so lookups on them nest
        for lk in self.lookups:
            if lk.var and lk.kind == 'lookup':
                self.bindings[(lk.jf.path, lk.var)].append((lk.pos, ('view', lk)))

    def id_ref(self, jf, pos, m, name):
        s = jf.s
        pre = s[max(0, pos - 120):pos]
        lk = Lookup(jf, pos, name, None)
        lk.cls = jf.class_at(pos)
        # the call it is the first argument of
        mcall = re.search(r'(?:(\.)\s*)?(<\s*[\w.]+\s*>\s*)?([\w$]+)\s*\(\s*$', pre)
        if mcall:
            callee = mcall.group(3)
            if callee in LOOKUPS:
                lk.kind = 'lookup'
                call_start = pos - (len(pre) - mcall.start(3))
                if mcall.group(1):
                    dot = pos - (len(pre) - mcall.start(1))
                    parts, st = receiver_chain(s, dot)
                    lk.recv = parts
                else:
                    st = call_start
                    lk.recv = []
                if mcall.group(2):
                    lk.types.append(('generic', mcall.group(2).strip('<> \t')))
                if callee in SETTER_TYPES:
                    lk.types.append(('setter', SETTER_TYPES[callee]))
                if callee in ('check',):
                    # RadioGroup.check(R.id.x): x is a RadioButton in the group
                    lk.parent = ('check', lk.recv)
                if callee in ('setText', 'setTextViewText', 'setHint'):
                    lk.textset = True
                if callee in ('findViewById', 'getView', 'findView', 'get', 'getViewById', '$', 'find',
                              'getViewOrNull', 'bindView'):
                    # what the result becomes
                    close = match_fwd(s, s.find('(', call_start))
                    after = s[close + 1:close + 60]
                    ma = re.match(r'\s*\.\s*(\w+)\s*\(', after)
                    if ma and ma.group(1) in SETTER_TYPES:
                        lk.types.append(('chain', SETTER_TYPES[ma.group(1)]))
                        if ma.group(1) in ('setText', 'setHint'):
                            lk.textset = True
                    cast, cst = cast_before(s, st)
                    if cast:
                        lk.types.append(('cast', cast))
                        st = cst if cst is not None else st
                    stmt_limit = max(s.rfind(';', 0, st), s.rfind('{', 0, st), s.rfind('}', 0, st))
                    t, var = assignment_before(s, st, stmt_limit + 1)
                    if var:
                        lk.var = var
                        if t:
                            lk.types.append(('decl', t))
                        else:
                            ctx, dt = self.declared_type(jf, var, pos)
                            if dt:
                                lk.types.append(('fqn', self.scan.resolve(ctx, dt)))
                    else:
                        # an argument: foo(findViewById(..)) / return findViewById(..)
                        pass
            elif callee == 'setId' or callee in ('getTag', 'setTag', 'addRule', 'removeRule', 'setLabelFor',
                                                  'setNextFocusDownId', 'setAnchorId'):
                lk.kind = 'define'
            elif callee in ('inflate',):
                lk.kind = 'define'
            else:
                lk.kind = 'define'
        if lk.kind is None:
            # comparisons: v.getId() == R.id.x, case R.id.x:, id == R.id.x
            if re.search(r'(==|!=)\s*$', pre) or re.search(r'\bcase\s*$', pre):
                lk.kind = 'click'
                meth = self.method_header(jf, pos)
                if re.search(r'\bMenuItem\b', meth) or re.search(r'getItemId\s*\(\s*\)\s*(==|!=)\s*$', pre):
                    lk.kind = 'menu'
                elif re.search(r'\bRadioGroup\b', meth) and not re.search(r'getId\s*\(\s*\)\s*==\s*$', pre):
                    lk.types.append(('radio', 'android.widget.RadioButton'))
                    lk.parent = ('radio', None)
            else:
                lk.kind = 'define'
        self.lookups.append(lk)

    def method_header(self, jf, pos):
        cls = jf.class_at(pos)
        meth = jf.method_of(pos, cls) if cls else None
        if meth is None:
            return ''
        a = max(jf.s.rfind(';', 0, meth.start), jf.s.rfind('}', 0, meth.start), jf.s.rfind('{', 0, meth.start))
        return jf.s[a + 1:meth.start]

    def declared_type(self, jf, var, pos, depth=0):
        """(file the type is named in, type name) of a field or local, looked up in superclasses too."""
        best = None
        v = re.escape(var)
        ty = r'(?<![\w.$])((?:[a-z_]\w*\.)*[A-Z][\w.$]*(?:\s*<[^;=(){}]*>)?)'
        for rx in (ty + r'\s+' + v + r'\s*[;=,)]',
                   ty + r'\s+[\w$]+(?:\s*,\s*[\w$]+)*\s*,\s*' + v + r'\s*[;,=]'):
            for m in re.finditer(rx, jf.s):
                t = m.group(1)
                if t in ('return', 'new', 'case', 'else'):
                    continue
                if m.start() <= pos:
                    best = t
                elif best is None:
                    best = t
            if best:
                return jf, best
        if depth < 6:
            for cls in jf.class_chain(pos):
                if cls.kind != 'class' or not cls.supers:
                    continue
                sup = self.scan.resolve(jf, cls.supers[0])
                if sup in self.scan.class_index:
                    sjf, sn = self.scan.class_index[sup]
                    r = self.declared_type(sjf, var, sn.end, depth + 1)
                    if r[1]:
                        return r
        return jf, None

    # -- resolution of lookups to layouts
    def class_level(self, jf, cls_chain, pos, receiverless):
        for cls in cls_chain:
            cl = self.class_layouts.get(id(cls)) or []
            passed = set()
            if cls.kind == 'class':
                passed = self.passed.get(jf.fqn_of(cls), set())
            if not cl and not passed:
                continue
            meth = jf.method_of(pos, cls)
            if meth is not None and cl:
                inm = [(p, n) for p, n, how in cl if meth.start <= p <= pos and how == 'inflate']
                if inm and not (receiverless and self.content.get(id(cls))):
                    return [max(inm)[1]]
            if receiverless and self.content.get(id(cls)):
                cands = [(p, n) for p, n, how in cl if how == 'content']
            else:
                cands = [(p, n) for p, n, how in cl]
            names = set(n for p, n in cands) | (passed if not cands else set())
            if len(names) > 1 and meth is not None:
                # getHeaderLayout / onBindHeaderViewHolder, getChildView / getChildLayout ...
                role = self.role(jf, meth)
                if role:
                    same = set(n for p, n in cands if self.role(jf, jf.method_of(p, cls)) == role)
                    if same:
                        return sorted(same)
            return sorted(names)
        # only layouts held in variables: take the one the class inflates, when there is one
        for cls in cls_chain:
            lays = set(b[1] for (path, var), bl in self.bindings.items() if path == jf.path
                       for p, b in bl if b[0] == 'layout' and cls.start <= p <= cls.end)
            if len(lays) == 1:
                return sorted(lays)
        return []

    ROLES = ('header', 'footer', 'child', 'group', 'empty', 'head', 'foot')

    def role(self, jf, meth):
        if meth is None:
            return None
        m = re.search(r'([\w$]+)\s*\([^()]*\)\s*(?:throws[\w\s,.]*)?$', self.method_header(jf, meth.start + 1))
        name = m.group(1).lower() if m else ''
        for r in self.ROLES:
            if r in name:
                return {'head': 'header', 'foot': 'footer'}.get(r, r)
        return None

    def resolve_binding(self, jf, var, pos, cls_chain):
        bl = self.bindings.get((jf.path, var))
        if not bl:
            return None
        cands = [(p, b) for p, b in bl if not (b[0] == 'view' and b[1].pos == pos)]
        if not cands:
            return None
        # the same method first
        for cls in cls_chain:
            meth = jf.method_of(pos, cls)
            if meth is not None:
                inm = [(p, b) for p, b in cands if meth.start <= p <= pos]
                if inm:
                    return max(inm, key=lambda x: x[0])[1]
        kinds = set((b[0], b[1] if b[0] == 'layout' else b[1].id) for p, b in cands)
        if len(kinds) == 1:
            return cands[0][1]
        before = [(p, b) for p, b in cands if p <= pos]
        if before:
            return max(before, key=lambda x: x[0])[1]
        return min(cands, key=lambda x: x[0])[1]

    def resolve_all(self):
        resolved = {}
        for lk in self.lookups:
            if lk.kind not in ('lookup', 'click'):
                continue
            self.resolve_one(lk, resolved, 0)

    def resolve_one(self, lk, resolved, depth):
        if lk.layouts is not None:
            return lk.layouts
        lk.layouts = []
        jf = lk.jf
        chain = jf.class_chain(lk.pos)
        recv = list(lk.recv or [])
        while recv and recv[-1].endswith('()') and recv[-1][:-2] in STRIP_CALLS:
            recv.pop()
        receiverless = not recv or recv == ['this']
        if lk.parent and lk.parent[0] == 'check':
            receiverless = True
        if ('setter', 'android.widget.FrameLayout') in lk.types:   # fragment transactions: replace(R.id.x, f)
            receiverless, recv = True, []
        if not receiverless:
            var = recv[-1]
            if var.endswith(')') or var == '?':
                receiverless = False
                b = None
            else:
                b = self.resolve_binding(jf, var, lk.pos, chain)
            if b is not None:
                if b[0] == 'layout':
                    lk.layouts = [b[1]]
                    return lk.layouts
                parent = b[1]
                if depth < 5 and parent.kind == 'lookup':
                    pl = self.resolve_one(parent, resolved, depth + 1)
                    lk.parent = ('view', parent)
                    lk.layouts = list(pl)
                    return lk.layouts
        lk.layouts = self.class_level(jf, chain, lk.pos, receiverless)
        return lk.layouts


# ---------------------------------------------------------------- text from names

def words(name):
    n = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', name)
    return [w for w in re.split(r'[_\W]+', n) if w]


DROP_TOKENS = {'tv', 'txt', 'btn', 'bt', 'iv', 'img', 'rl', 'll', 'fl', 'et', 'rv', 'cb', 'rb', 'rg', 'lv', 'gv',
               'vp', 'sv', 'wv', 'pb', 'sb', 'view', 'lay', 'layout', 'id', 'm', 'edt', 'imv', 'iv1', 'tv1'}


def text_from_name(name):
    w = [x for x in words(name) if x.lower() not in DROP_TOKENS]
    if not w:
        w = words(name)
    t = ' '.join(w).lower()
    return t[:1].upper() + t[1:] if t else name


# ---------------------------------------------------------------- values generation

STRING_TEXT = {
    'cancel': 'Cancel', 'sure': 'OK', 'menu_ok': 'OK', 'menu_save': 'Save', 'menu_send_to': 'Send',
    'loding': 'Loading…', 'm_dialog_change': 'Changing…', 'm_dialog_vcode': 'Sending code…',
    'm_dialog_wait': 'Please wait…', 'm_dialog_handle': 'Processing…', 'm_dialog_upload': 'Uploading…',
    'm_dialog_load': 'Loading…', 'm_dialog_del': 'Deleting…', 'check_network': 'Please check the network',
    'server_error': 'Server error', 'no_login': 'Not logged in', 'login_now': 'Log in now?', 'to_login': 'Log in',
    'setting': 'Settings', 'tipsForNetworkSettings': 'Network settings',
    'theNetworkConnectionIsNotAvailable': 'The network connection is not available',
    'select_date': 'Select date', 'btn_recorder_normal': 'Hold to talk', 'btn_recorder_recording': 'Release to send',
    'btn_recorder_want_cancel': 'Release to cancel', 'toast_input_incomplete': 'Input incomplete',
    'news_is_being_published': 'News is being published…', 'live_finsh': 'The live has finished',
    'balance': 'Balance: %s', 'line_num': 'Online: %s', 'id': 'ID: %s', 'onLock': 'Locked: %s',
    'forTheFirstTimeOpen': 'First opening: %s', 'renewalReminder': 'Renewal: %1$s, return: %2$s',
    'returnToSend': 'Returns: %s', 'channel': 'Channel', 'info': 'Info', 'activity': 'Activity',
    'livegife': 'Live gifts', 'alubmgift': 'Album gifts', 'guiz': 'Rules', 'agora_app_id': '',
}
COLOR_WORDS = [('transparent', '#00000000'), ('black', '#000000'), ('white', '#FFFFFF'), ('red', '#E53935'),
               ('blue', '#1E88E5'), ('green', '#43A047'), ('yellow', '#FDD835'), ('orange', '#FB8C00'),
               ('pink', '#EC407A'), ('purple', '#8E24AA'), ('cyan', '#00ACC1'), ('gray', '#9E9E9E'),
               ('grey', '#9E9E9E'), ('ash', '#BDBDBD'), ('hui', '#BDBDBD'), ('lan', '#1E88E5'), ('bai', '#FFFFFF'),
               ('hei', '#000000'), ('hong', '#E53935'), ('lv', '#43A047'), ('ju', '#FB8C00'), ('gold', '#FFC107'),
               ('brown', '#795548'), ('primary', '#3F51B5'), ('accent', '#FF4081'), ('hint', '#9E9E9E'),
               ('background', '#F5F5F5'), ('bg', '#F5F5F5'), ('text', '#333333'), ('line', '#E0E0E0'),
               ('divider', '#E0E0E0'), ('while', '#FFFFFF'), ('nan', '#1E88E5'), ('nv', '#EC407A')]
PALETTE = ['#E57373', '#64B5F6', '#81C784', '#FFB74D', '#BA68C8', '#4DB6AC', '#F06292', '#A1887F', '#90A4AE',
           '#DCE775', '#4FC3F7', '#FF8A65', '#9575CD', '#AED581', '#FFD54F', '#7986CB']
SEL_TOKENS = {'sel', 'selected', 'select', 'check', 'checked', 'on', 'open', 'yes', 'press', 'pressed', 'ing',
              'current', 'finish', 'complete', 'success', 'active', 'up', 'speaking'}
NOR_TOKENS = {'nor', 'normal', 'unselect', 'unsel', 'unchecked', 'uncheck', 'no', 'off', 'dis', 'disable', 'default',
              'not', 'def', 'down', 'unfold', 'unlock', 'noe'}


def color_for(name, kind='color'):
    toks = [re.sub(r'^color(?=[a-z0-9]{2})', '', t.lower()) for t in words(name)]
    if 'dark' in toks and 'primary' in toks:
        return '#303F9F'
    # explicit hex
    for t in toks:
        mm = re.match(r'^(?:color)?([0-9a-f]{6})(?:to.*)?$', t)
        if mm and re.search(r'[0-9]', mm.group(1)) or (mm and kind == 'color'):
            return '#' + mm.group(1).upper()
    for t in toks:
        mm = re.match(r'^([0-9a-f]{6})to', t)
        if mm:
            return '#' + mm.group(1).upper()
    if kind == 'color':
        for t in reversed(toks):
            if re.match(r'^[0-9a-f]{2}$', t) and (t[0] == t[1] or t in ('fa', 'f5', 'f0', 'e5', 'ee')):
                return '#' + (t * 3).upper()
            if re.match(r'^[0-9a-f]{3}$', t) and len(set(t)) == 1:
                return '#' + (t * 2).upper()
            mm = re.match(r'^(?:gray|grey|text|color)?([0-9a-f])\1\1$', t)
            if mm:
                return '#' + (mm.group(1) * 6).upper()
            mm = re.match(r'^(?:gray|grey|text|color)([0-9a-f]{3})$', t)
            if mm:
                return '#' + ''.join(c * 2 for c in mm.group(1)).upper()
            if re.match(r'^a9$', t):
                return '#A9A9A9'
    joined = '_'.join(toks)
    for w, c in COLOR_WORDS:
        if w in toks or (len(w) > 3 and w in joined):
            if kind != 'color' and w in ('text', 'line', 'hint', 'background', 'bg'):
                continue
            return c
    h = int(hashlib.md5(name.encode()).hexdigest(), 16)
    return PALETTE[h % len(PALETTE)]


BG_TOKENS = {'bg', 'background', 'btn', 'button', 'bt', 'shape', 'stroke', 'radius', 'tag', 'oval', 'circle'}


def readable_bg(col):
    """A background behind dark text: too dark a colour is blended toward white."""
    c = col.lstrip('#')[-6:]
    r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4))
    lum = (0.299 * r + 0.587 * g + 0.114 * b) / 255
    if lum >= 0.45:
        return col
    r, g, b = (int(v + (255 - v) * 0.55) for v in (r, g, b))
    return '#%02X%02X%02X' % (r, g, b)


def state_of(name):
    toks = [t.lower() for t in words(name)]
    for t in reversed(toks):
        if t in NOR_TOKENS:
            return 'nor'
        if t in SEL_TOKENS:
            return 'sel'
        mm = re.match(r'^(sel|nor|no|yes)\d*$', t)
        if mm:
            return 'nor' if mm.group(1) in ('nor', 'no') else 'sel'
    return None


def dimen_for(name):
    toks = [t.lower() for t in words(name)]
    for i, t in enumerate(toks):
        mm = re.match(r'^(\d+)(dp|sp|px|dip)$', t)
        if mm:
            return mm.group(1) + ('dp' if mm.group(2) == 'dip' else mm.group(2))
        if t in ('dp', 'sp', 'px') and i + 1 < len(toks) and toks[i + 1].isdigit():
            return toks[i + 1] + t
    for t in toks:
        if t.isdigit():
            return t + 'dp'
    return '8dp'


def attr_format(getters):
    fm = []
    for g in getters:
        f = {'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
             'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
             'getLayoutDimension': 'dimension', 'getBoolean': 'boolean', 'getInt': 'integer',
             'getInteger': 'integer', 'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string',
             'getResourceId': 'reference', 'getDrawable': 'reference', 'getFloat': 'float',
             'getFraction': 'fraction', 'getTextArray': 'reference'}.get(g)
        if f:
            for p in f.split('|'):
                if p not in fm:
                    fm.append(p)
    if 'reference' in fm and 'color' in fm:
        pass
    return '|'.join(fm) if fm else 'string'


class ValuesWriter:
    """Appends entries to values files; creates them when missing."""

    def __init__(self, dry):
        self.dry = dry
        self.pending = collections.defaultdict(list)

    def add(self, fn, xml):
        self.pending[fn].append(xml)

    def flush(self):
        for fn, entries in sorted(self.pending.items()):
            if not entries:
                continue
            path = os.path.join(RES, 'values', fn)
            if self.dry:
                print('would add %d entries to %s' % (len(entries), path))
                continue
            os.makedirs(os.path.dirname(path), exist_ok=True)
            body = ''.join('    %s\n' % e for e in entries)
            if os.path.exists(path):
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                i = text.rfind('</resources>')
                text = text[:i] + body + text[i:]
            else:
                text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + body + '</resources>\n'
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
            print('values/%s: +%d' % (fn, len(entries)))


def write_new(path, data, dry, created):
    if os.path.exists(path):
        return False
    if dry:
        created.append(path)
        return True
    os.makedirs(os.path.dirname(path), exist_ok=True)
    mode = 'wb' if isinstance(data, bytes) else 'w'
    with open(path, mode, **({} if isinstance(data, bytes) else {'encoding': 'utf-8'})) as f:
        f.write(data)
    created.append(path)
    return True


def png(color, size=24):
    c = color.lstrip('#')
    if len(c) == 8:
        a, r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4, 6))
    else:
        r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4))
        a = 255
    row = b'\x00' + bytes((r, g, b, a)) * size
    raw = row * size

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def wav_silence():
    n = 800  # 0.1 s of 8 kHz 8-bit mono silence
    data = b'\x80' * n
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8)
            + b'data' + struct.pack('<I', n) + data)


# ---------------------------------------------------------------- main

def find_aars(arg):
    for d in ([arg] if arg else []) + ['/work/build/res/aars', os.path.join(ROOT, 'target/aars')]:
        if d and os.path.isdir(d):
            return d
    return None


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aars')
    ap.add_argument('--dry-run', action='store_true')
    ap.add_argument('--report')
    args = ap.parse_args()
    dry = args.dry_run

    aars = find_aars(args.aars)
    lib = collections.defaultdict(set)
    lib_formats = {}
    if aars:
        for d in sorted(os.listdir(aars)):
            scan_res(os.path.join(aars, d, 'res'), lib, lib_formats)
    else:
        print('warning: no unpacked AARs found; run a build first (library names are not known)', file=sys.stderr)
    own = collections.defaultdict(set)
    own_files = {}
    own_formats = {}
    scan_res(RES, own, own_formats, own_files)

    def have(t, n):
        return n in own[t] or n in lib[t]

    scan = Scan()
    scan.run()
    refs = scan.refs
    report = collections.defaultdict(list)
    created = []
    vw = ValuesWriter(dry)

    # manifest references (@style/x, @mipmap/x, ...), read only
    man_refs = collections.defaultdict(set)
    if os.path.exists(MANIFEST):
        with open(MANIFEST, encoding='utf-8') as f:
            for m in re.finditer(r'@(\w+)/([\w.]+)', f.read()):
                if m.group(1) != 'android':
                    man_refs[m.group(1)].add(m.group(2))
    # drawables looked up by name
    for jf in scan.files:
        for m in re.finditer(r'getIdentifier\s*\(\s*"(\w+)"\s*,\s*"(drawable|mipmap|string|color|layout)"', jf.text):
            man_refs[m.group(2)].add(m.group(1))

    def names(t):
        return sorted(set(refs[t]) | man_refs.get(t, set()))

    # ---- strings
    for n in names('string'):
        if have('string', n):
            continue
        argc = 0
        for jf, pos, m in refs['string'].get(n, []):
            after = jf.s[m.end():m.end() + 200]
            ma = re.match(r'\s*,', after)
            if ma:
                # count the arguments up to the closing paren of the getString call
                depth, cnt, k = 0, 1, 0
                for k, c in enumerate(after):
                    if c in '([{':
                        depth += 1
                    elif c in ')]}':
                        if depth == 0:
                            break
                        depth -= 1
                    elif c == ',' and depth == 0 and k > ma.end() - 1:
                        cnt += 1
                pre = jf.s[max(0, pos - 40):pos]
                if re.search(r'getString\s*\(\s*$', pre):
                    argc = max(argc, cnt)
        text = STRING_TEXT.get(n)
        if text is None:
            text = n if re.search(r'[^\x00-\x7f]', n) else text_from_name(n)
        nph = len(re.findall(r'%(\d\$)?s', text))
        if argc > nph:
            text = text + (': ' if nph == 0 else ' ') + ' '.join('%%%d$s' % (i + 1) for i in range(nph, argc)) \
                if argc > 1 else text + ': %s'
        t = escape(text).replace("'", "\\'").replace('"', '\\"')
        if t.startswith('@') or t.startswith('?'):
            t = '\\' + t
        fmt = ' formatted="false"' if text.count('%s') > 1 else ''
        vw.add('strings.xml', '<string name="%s"%s>%s</string>' % (n, fmt, t))

    # ---- colors
    for n in names('color'):
        if not have('color', n):
            vw.add('colors.xml', '<color name="%s">%s</color>' % (n, color_for(n)))

    # ---- dimens
    for n in names('dimen'):
        if not have('dimen', n):
            vw.add('dimens.xml', '<dimen name="%s">%s</dimen>' % (n, dimen_for(n)))

    # ---- integers / bools / arrays
    for n in names('integer'):
        if not have('integer', n):
            vw.add('integers.xml', '<integer name="%s">%s</integer>' % (n, (re.findall(r'\d+', n) or ['1'])[-1]))
    for n in names('bool'):
        if not have('bool', n):
            vw.add('bools.xml', '<bool name="%s">true</bool>' % n)
    for n in names('array'):
        if not have('array', n):
            vw.add('arrays.xml', '<string-array name="%s"><item>%s</item></string-array>' % (n, text_from_name(n)))

    # ---- anim
    anim_casts = {}
    for n, occ in refs['anim'].items():
        for jf, pos, m in occ:
            mc = re.search(r'\(\s*(\w+Animation|AnimationSet)\s*\)\s*AnimationUtils\s*\.\s*loadAnimation\s*\([^;]*$',
                           jf.s[max(0, pos - 200):pos])
            if mc:
                anim_casts[n] = mc.group(1)
    anim_styles = {}
    for n in names('anim'):
        if have('anim', n):
            continue
        toks = [t.lower() for t in words(n)]
        j = '_'.join(toks)
        cast = anim_casts.get(n)
        out = any(t in ('out', 'exit', 'end', 'close', 'dismiss', 'hide') for t in toks) or '1to0' in j
        if cast == 'RotateAnimation' or 'rotate' in toks:
            body = ('<rotate xmlns:android="%s" android:duration="300" android:fromDegrees="0" '
                    'android:toDegrees="%s" android:pivotX="50%%" android:pivotY="50%%"%s/>'
                    % (ANDROID_NS, '-360' if 'left' in toks else '360',
                       ' android:repeatCount="infinite" android:interpolator="@android:anim/linear_interpolator"'
                       if 'anim' in toks or 'loading' in toks else ''))
        elif cast == 'ScaleAnimation' or 'scale' in toks or 'zoom' in toks:
            a, b = ('1.0', '0.0') if out else ('0.0', '1.0')
            body = ('<scale xmlns:android="%s" android:duration="300" android:fromXScale="%s" android:toXScale="%s" '
                    'android:fromYScale="%s" android:toYScale="%s" android:pivotX="50%%" android:pivotY="50%%"/>'
                    % (ANDROID_NS, a, b, a, b))
        elif cast == 'AlphaAnimation' or ('fade' in toks or 'alpha' in j) and cast != 'TranslateAnimation':
            a, b = ('1.0', '0.0') if out else ('0.0', '1.0')
            body = ('<alpha xmlns:android="%s" android:duration="300" android:fromAlpha="%s" android:toAlpha="%s"/>'
                    % (ANDROID_NS, a, b))
        else:
            side = next((t for t in toks if t in ('bottom', 'top', 'left', 'right', 'up', 'down')), None)
            if side is None:
                side = 'right' if ('open' in toks or 'in' in toks or 'out' in toks or cast) else None
            if side is None:
                a, b = ('1.0', '0.0') if out else ('0.0', '1.0')
                body = ('<alpha xmlns:android="%s" android:duration="300" android:fromAlpha="%s" android:toAlpha="%s"/>'
                        % (ANDROID_NS, a, b))
            else:
                axis = 'Y' if side in ('bottom', 'top', 'up', 'down') else 'X'
                far = {'bottom': '100%', 'down': '100%', 'top': '-100%', 'up': '100%', 'left': '-100%',
                       'right': '100%'}[side]
                a, b = ('0', far) if out else (far, '0')
                body = ('<translate xmlns:android="%s" android:duration="300" android:from%sDelta="%s" '
                        'android:to%sDelta="%s"/>' % (ANDROID_NS, axis, a, axis, b))
        write_new(os.path.join(RES, 'anim', n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n',
                  dry, created)
        own['anim'].add(n)

    # ---- styles
    style_uses = collections.defaultdict(set)
    for n, occ in refs['style'].items():
        for jf, pos, m in occ:
            pre = jf.s[max(0, pos - 120):pos]
            if re.search(r'setAnimationStyle\s*\(\s*$', pre) or re.search(r'windowAnimations\s*=\s*$', pre) \
                    or re.search(r'setWindowAnimations\s*\(\s*$', pre):
                style_uses[n].add('anim')
            elif re.search(r'(Dialog|super|Builder|Sheet)\s*\([^;]*$', pre):
                style_uses[n].add('dialog')
            elif re.search(r'setTextAppearance\s*\([^;]*$', pre):
                style_uses[n].add('text')
            elif re.search(r'setTheme\s*\(\s*$', pre) or re.search(r'\.theme\w*\s*\(\s*$', pre) or \
                    re.search(r'theme\s*=\s*$', pre):
                style_uses[n].add('theme')
            else:
                style_uses[n].add('dialog' if 'dialog' in n.lower() else '?')
    manifest_styles = {}
    for n in man_refs.get('style', ()):
        manifest_styles[n.replace('.', '_')] = n
    anim_pairs = []
    for n in sorted(set(style_uses) | set(manifest_styles)):
        if have('style', n):
            continue
        if n in manifest_styles and n not in style_uses:
            # an activity or application theme the manifest names (dotted names keep their dots)
            vw.add('styles.xml', '<style name="%s" parent="Theme.AppCompat.Light.NoActionBar"/>' % manifest_styles[n])
            own['style'].add(n)
            continue
        uses = style_uses[n]
        low = n.lower()
        if 'anim' in uses or ('anim' in low and 'dialog' not in uses):
            toks = [t.lower() for t in words(n)]
            if 'top' in toks:
                enter, exit_ = 'pop_top_in', 'pop_top_out'
            elif any(t in toks for t in ('bottom', 'buttom', 'anima', 'anim', 'menu', 'add')):
                enter, exit_ = 'pop_bottom_in', 'pop_bottom_out'
            else:
                enter, exit_ = 'pop_bottom_in', 'pop_bottom_out'
            anim_pairs += [enter, exit_]
            vw.add('styles.xml', '<style name="%s">\n        <item name="android:windowEnterAnimation">@anim/%s</item>\n'
                   '        <item name="android:windowExitAnimation">@anim/%s</item>\n    </style>' % (n, enter, exit_))
        elif 'dialog' in uses or 'dialog' in low:
            bottom = 'buttom' in low or 'bottom' in low
            extra = ''
            if bottom:
                anim_pairs += ['pop_bottom_in', 'pop_bottom_out']
                extra = ('\n        <item name="android:windowAnimationStyle">@style/%s_anim</item>' % n)
                vw.add('styles.xml', '<style name="%s_anim">\n        <item name="android:windowEnterAnimation">'
                       '@anim/pop_bottom_in</item>\n        <item name="android:windowExitAnimation">@anim/pop_bottom_out'
                       '</item>\n    </style>' % n)
            vw.add('styles.xml', '<style name="%s" parent="Theme.AppCompat.Light.Dialog">\n'
                   '        <item name="windowNoTitle">true</item>\n'
                   '        <item name="android:windowBackground">@android:color/transparent</item>\n'
                   '        <item name="android:backgroundDimEnabled">true</item>%s\n    </style>' % (n, extra))
        elif 'text' in uses:
            vw.add('styles.xml', '<style name="%s">\n        <item name="android:textSize">14sp</item>\n'
                   '        <item name="android:textColor">#333333</item>\n    </style>' % n)
        else:
            vw.add('styles.xml', '<style name="%s" parent="Theme.AppCompat.Light.NoActionBar"/>' % n)
        own['style'].add(n)
    for a in sorted(set(anim_pairs)):
        if have('anim', a):
            continue
        toks = words(a)
        side = 'top' if 'top' in toks else 'bottom'
        far = '100%' if side == 'bottom' else '-100%'
        x, y = ('0', far) if 'out' in toks else (far, '0')
        write_new(os.path.join(RES, 'anim', a + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n'
                  '<translate xmlns:android="%s" android:duration="250" android:fromYDelta="%s" android:toYDelta="%s"/>\n'
                  % (ANDROID_NS, x, y), dry, created)
        own['anim'].add(a)

    # ---- attrs and styleables
    styleable_arrays = set()
    pairs = collections.defaultdict(set)   # attr name -> getters
    styleable_attrs = collections.defaultdict(list)
    indexed = collections.defaultdict(dict)
    st_names = names('styleable')
    for n in st_names:
        for jf, pos, m in refs['styleable'].get(n, []):
            pre = jf.s[max(0, pos - 80):pos]
            if re.search(r'(obtainStyledAttributes|obtainAttributes)\s*\([^;]*$', pre):
                styleable_arrays.add(n)
                # read by index (ta.getString(0)): the attribute takes the name of what it is stored in
                ma = re.search(r'([\w$]+)\s*=\s*[^;=]*$', jf.s[max(0, pos - 160):pos])
                if ma:
                    for mi in re.finditer(r'(?:([\w$]+)\s*=\s*)?\b%s\s*\.\s*(get\w+)\s*\(\s*(\d+)\s*[,)]'
                                          % re.escape(ma.group(1)), jf.s[pos:pos + 3000]):
                        target = mi.group(1) or 'attr%s' % mi.group(3)
                        target = re.sub(r'^m(?=[A-Z])', '', target)
                        target = target[:1].lower() + target[1:]
                        indexed[n][int(mi.group(3))] = (target, mi.group(2))
    for arr, byidx in indexed.items():
        for i in sorted(byidx):
            target, getter = byidx[i]
            if target not in styleable_attrs[arr]:
                styleable_attrs[arr].append(target)
                pairs[target].add(getter)
    for n in st_names:
        if n in styleable_arrays:
            continue
        cand = sorted([a for a in styleable_arrays if n.startswith(a + '_')], key=len, reverse=True)
        if cand:
            arr, attr = cand[0], n[len(cand[0]) + 1:]
        elif '_' in n:
            arr, attr = n.split('_', 1)
            styleable_arrays.add(arr)
        else:
            styleable_arrays.add(n)
            continue
        if attr.startswith('android_'):
            attr = 'android:' + attr[len('android_'):]
        styleable_attrs[arr].append(attr)
        for jf, pos, m in refs['styleable'][n]:
            mg = re.search(r'\.\s*(get\w+)\s*\(\s*(?:[\w.]+\.)?$', jf.s[max(0, pos - 80):pos])
            if mg:
                pairs[attr].add(mg.group(1))
    attr_lines = []
    for arr in sorted(styleable_arrays):
        attrs = styleable_attrs.get(arr, [])
        for a in attrs:
            if a.startswith('android:') or have('attr', a):
                continue
            attr_lines.append('<attr name="%s" format="%s"/>' % (a, attr_format(sorted(pairs[a]))))
            own['attr'].add(a)
        if arr in own['styleable'] and arr in own_files.get('styleable', {}):
            missing = [a for a in attrs if arr + '_' + a.replace(':', '_') not in own['styleable']]
            if missing and not dry:
                path = own_files['styleable'][arr]
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                mm = re.search(r'<declare-styleable\s+name="%s"\s*>(.*?)</declare-styleable>' % re.escape(arr), text,
                               re.S)
                if mm:
                    ins = ''.join('\n        <attr name="%s"/>' % a for a in missing)
                    text = text[:mm.end(1)] + ins + '\n    ' + text[mm.end(1):]
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(text)
                    print('styleable %s: +%d attrs' % (arr, len(missing)))
            continue
        if arr in lib['styleable']:
            missing = [a for a in attrs if arr + '_' + a.replace(':', '_') not in lib['styleable']]
            if missing:
                report['styleable of a library lacks'].append('%s: %s' % (arr, ', '.join(missing)))
            continue
        body = ''.join('\n        <attr name="%s"/>' % a for a in attrs)
        vw.add('attrs.xml', '<declare-styleable name="%s">%s\n    </declare-styleable>' % (arr, body))
    for n in names('attr'):
        if not have('attr', n) and n not in own['attr']:
            fm = 'color' if 'color' in n.lower() else 'reference'
            attr_lines.append('<attr name="%s" format="%s"/>' % (n, fm))
    for line in attr_lines:
        vw.add('attrs.xml', line)

    # ---- xml (FileProvider paths and the like)
    for n in names('xml'):
        if not have('xml', n):
            body = ('<paths>\n    <external-path name="external" path="."/>\n    <cache-path name="cache" path="."/>\n'
                    '    <files-path name="files" path="."/>\n</paths>' if 'path' in n.lower() else
                    '<PreferenceScreen xmlns:android="%s"/>' % ANDROID_NS)
            write_new(os.path.join(RES, 'xml', n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n',
                      dry, created)
            report['xml resources written as placeholders'].append(n)

    # ---- raw
    for n in names('raw'):
        if not have('raw', n):
            write_new(os.path.join(RES, 'raw', n + '.wav'), wav_silence(), dry, created)

    # ---- drawables and mipmaps
    anim_drawables = set()
    for n, occ in refs['drawable'].items():
        for jf, pos, m in occ:
            if n.endswith('_anim') or re.search(r'AnimationDrawable', jf.s[pos:pos + 400]):
                if n.endswith('anim') or 'animation' in n:
                    anim_drawables.add(n)
    for rtype in ('drawable', 'mipmap'):
        for n in names(rtype):
            if have(rtype, n):
                continue
            if rtype == 'drawable' and n in anim_drawables:
                frames = []
                for i, c in enumerate(('#64B5F6', '#1E88E5', '#0D47A1')):
                    fn = '%s_f%d' % (n, i + 1)
                    frames.append(fn)
                    write_new(os.path.join(RES, 'drawable', fn + '.xml'),
                              '<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="%s" android:shape="rectangle">'
                              '\n    <solid android:color="%s"/>\n    <size android:width="24dp" android:height="24dp"/>\n'
                              '</shape>\n' % (ANDROID_NS, c), dry, created)
                items = ''.join('\n    <item android:drawable="@drawable/%s" android:duration="300"/>' % f for f in frames)
                write_new(os.path.join(RES, 'drawable', n + '.xml'),
                          '<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="%s" '
                          'android:oneshot="false">%s\n</animation-list>\n' % (ANDROID_NS, items), dry, created)
                continue
            col = color_for(n, 'drawable')
            st = state_of(n)
            if st and not re.search(r'[0-9a-f]{6}', n.lower()):
                col = '#FF5722' if st == 'sel' else '#B0BEC5'
                # same base name, the pair differs clearly; keep a hue of the name for 'sel'
                if any(w in n.lower() for w in ('blue', 'lan')):
                    col = '#1565C0' if st == 'sel' else '#90CAF9'
            if any(t in BG_TOKENS for t in (x.lower() for x in words(n))):
                col = readable_bg(col)
            write_new(os.path.join(RES, rtype, n + '.png'), png(col), dry, created)

    # ---- layouts and ids
    model = LayoutModel(scan, lib, own)
    model.scan_layouts()
    model.scan_var_flows()
    model.scan_ids()
    model.resolve_all()
    layout_views = collections.defaultdict(collections.OrderedDict)  # layout -> id -> info
    ids_needed = set(names('id'))
    for lk in model.lookups:
        if lk.kind == 'menu':
            jf = lk.jf
            for mn in refs['menu']:
                if any(o[0] is jf for o in refs['menu'][mn]):
                    model.menus[mn].add(lk.id)
            continue
        if lk.kind not in ('lookup', 'click'):
            continue
        if not lk.layouts:
            if lk.kind == 'lookup' or not any(o.kind == 'lookup' and o.jf is lk.jf and o.id == lk.id
                                               for o in model.lookups):
                model.orphans[lk.id].add('%s:%d' % (os.path.relpath(lk.jf.path, ROOT), lk.jf.line_of(lk.pos)))
            continue
        if lk.kind == 'click' and any(o.kind == 'lookup' and o.jf is lk.jf and o.id == lk.id and o.layouts
                                      for o in model.lookups):
            continue
        for lay in lk.layouts:
            info = layout_views[lay].setdefault(lk.id, {'types': [], 'parents': set(), 'textset': False,
                                                        'vars': set(), 'files': set(), 'radio': False})
            for how, t in lk.types:
                r = t if how in ('setter', 'chain', 'radio', 'fqn') else scan.resolve(lk.jf, t)
                if r:
                    info['types'].append(r)
            if lk.parent and lk.parent[0] == 'view':
                info['parents'].add(lk.parent[1].id)
            if lk.parent and lk.parent[0] in ('check', 'radio'):
                info['radio'] = True
            info['textset'] |= lk.textset
            if lk.var:
                info['vars'].add(lk.var)
            info['files'].add(lk.jf)
    # text set through the variable anywhere in the file?
    for lay, views in layout_views.items():
        for idn, info in views.items():
            if info['textset']:
                continue
            for jf in info['files']:
                for v in info['vars']:
                    if re.search(r'\b%s\s*\.\s*(setText|setHint)\s*\(' % re.escape(v), jf.s):
                        info['textset'] = True

    # ids in values
    for n in sorted(ids_needed | set(i for ms in model.menus.values() for i in ms)):
        if not have('id', n):
            vw.add('ids.xml', '<item type="id" name="%s"/>' % n)
    vw.flush()

    # menus
    for mn in names('menu'):
        if have('menu', mn):
            continue
        items = ''.join('\n    <item android:id="@+id/%s" android:title="%s"/>' % (i, escape(text_from_name(i)))
                        for i in sorted(model.menus.get(mn, ())))
        write_new(os.path.join(RES, 'menu', mn + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android='
                  '"%s">%s\n</menu>\n' % (ANDROID_NS, items), dry, created)

    conflicts = []
    missing_in_existing = []
    for lay in names('layout'):
        views = layout_views.get(lay, {})
        if have('layout', lay):
            if lay in own['layout'] and lay in own_files.get('layout', {}):
                with open(own_files['layout'][lay], encoding='utf-8') as f:
                    txt = f.read()
                miss = [i for i in views if not re.search(r'@\+?id/%s"' % re.escape(i), txt)]
                if miss:
                    missing_in_existing.append('%s: %s' % (lay, ', '.join(miss)))
            elif lay in lib['layout'] and views:
                report['layout of a library (left to it)'].append('%s: %s' % (lay, ', '.join(views)))
            continue
        xml = render_layout(scan, lay, views, ROOT_TYPES.get(lay) or model.root_types.get(lay), conflicts)
        write_new(os.path.join(RES, 'layout', lay + '.xml'), xml, dry, created)

    # report
    for idn in sorted(model.orphans):
        report['ids looked up where no layout could be placed (defined in ids.xml only)'].append(
            '%s (%s)' % (idn, ', '.join(sorted(model.orphans[idn])[:3])))
    for c in conflicts:
        report['view class conflicts (first kept)'].append(c)
    for c in missing_in_existing:
        report['existing layouts lacking ids the code looks up'].append(c)
    print('created %d files' % len(created))
    if len(created) <= 60:
        for c in created:
            print('  ' + os.path.relpath(c, ROOT))
    out = []
    for k in sorted(report):
        out.append('## %s (%d)' % (k, len(report[k])))
        out += ['  ' + x for x in report[k]]
    text = '\n'.join(out) + '\n'
    if args.report:
        with open(args.report, 'w', encoding='utf-8') as f:
            f.write(text)
    else:
        sys.stdout.write(text)


def simple_name(scan, fqn):
    if fqn.startswith(('android.widget.', 'android.view.', 'android.webkit.')):
        short = fqn.rsplit('.', 1)[-1]
        if short in ANDROID_WIDGETS:
            return short
    return fqn


def guess_type(idn):
    toks = [re.sub(r'(?<=[a-z])\d+$', '', t.lower()) for t in words(idn)]
    if not toks:
        return 'android.view.View'
    ends = [toks[-1], toks[0]]
    for tokset, t in NAME_TYPES:
        if ends[0] in tokset:
            return t
    for tokset, t in NAME_TYPES:
        if ends[1] in tokset:
            return t
    return 'android.view.View'


def pick_type(scan, idn, types, conflicts, lay):
    cands = []
    for t in types:
        if t and t not in cands and (scan.is_view_type(t) or t in CONCRETE):
            cands.append(t)
    specific = [t for t in cands if t != 'android.view.View']
    if not specific:
        return scan.concrete(guess_type(idn))
    best = specific[0]
    for t in specific[1:]:
        if scan.is_sub(t, best):
            best = t
        elif not scan.is_sub(best, t):
            # unrelated classes: the one most lookups name, one that exists first
            count = collections.Counter(x for x in types if x in specific)
            best = max(specific, key=lambda x: (count[x], x in scan.class_index or x in LIB_PARENTS
                                                or x.startswith('android.')))
            conflicts.append('%s/%s: %s (took %s)' % (lay, idn, ', '.join(specific), best))
            break
    return scan.concrete(best)


def render_layout(scan, lay, views, root_type, conflicts):
    item = re.search(r'(item|holder|adapter|header|footer|^head_|^foot)', lay)
    root = scan.concrete(root_type) if root_type else 'android.widget.LinearLayout'
    nodes = collections.OrderedDict()
    for idn, info in views.items():
        t = pick_type(scan, idn, info['types'], conflicts, lay)
        nodes[idn] = {'type': t, 'children': [], 'info': info, 'parent': None}
    # nesting: a view looked up on another view sits inside it (when that one can hold children)
    for idn, nd in nodes.items():
        for p in sorted(nd['info']['parents']):
            if p in nodes and p != idn:
                pt = nodes[p]['type']
                if not (pt in CONTAINERS or any(a in CONTAINERS for a in scan.ancestors(pt))):
                    if pt == 'android.view.View':
                        nodes[p]['type'] = 'android.widget.LinearLayout'
                    else:
                        continue
                # no cycles
                q, ok = p, True
                while q is not None:
                    if q == idn:
                        ok = False
                        break
                    q = nodes[q]['parent']
                if ok:
                    nd['parent'] = p
                    break
    groups = [i for i, nd in nodes.items() if nd['type'] == 'android.widget.RadioGroup']
    if len(groups) == 1:
        for idn, nd in nodes.items():
            if nd['parent'] is None and nd['type'] == 'android.widget.RadioButton':
                nd['parent'] = groups[0]
    for idn, nd in nodes.items():
        if nd['parent']:
            nodes[nd['parent']]['children'].append(idn)
    lines = ['<?xml version="1.0" encoding="utf-8"?>']
    rtag = simple_name(scan, root)
    if '$' in rtag:
        rtag = 'view class="%s"' % rtag
    attrs = ' xmlns:android="%s"\n    android:layout_width="match_parent"\n    android:layout_height="%s"' % (
        ANDROID_NS, 'wrap_content' if item else 'match_parent')
    if rtag in ('LinearLayout', 'RadioGroup') or root == 'android.widget.LinearLayout':
        attrs += '\n    android:orientation="vertical"'
    tops = [i for i, nd in nodes.items() if nd['parent'] is None]
    scroll_root = rtag in ('ScrollView', 'HorizontalScrollView', 'androidx.core.widget.NestedScrollView')
    lines.append('<%s%s>' % (rtag, attrs) if tops else '<%s%s/>' % (rtag, attrs))
    body = []

    def emit(idn, indent):
        nd = nodes[idn]
        t = nd['type']
        tag = simple_name(scan, t)
        open_tag = tag
        if '$' in tag:
            open_tag, tag = 'view class="%s"' % tag, 'view'
        anc = scan.ancestors(t)
        big = any(a in anc for a in ('android.view.ViewGroup',)) or t in ('android.webkit.WebView',)
        a = ['android:id="@+id/%s"' % idn,
             'android:layout_width="%s"' % ('match_parent' if big else 'wrap_content'),
             'android:layout_height="wrap_content"']
        if 'android.widget.LinearLayout' in anc and 'android.widget.RadioGroup' not in anc and nd['children']:
            a.append('android:orientation="vertical"')
        if 'android.widget.TextView' in anc and not nd['info']['textset']:
            if 'android.widget.EditText' in anc:
                a.append('android:hint="%s"' % escape(text_from_name(idn)))
            else:
                a.append('android:text="%s"' % escape(text_from_name(idn)).replace('@', '\\@').replace('?', '\\?'))
        pad = ' ' * indent
        sep = '\n' + pad + '    '
        kids = nd['children']
        if not kids:
            body.append('%s<%s%s%s/>' % (pad, open_tag, sep, sep.join(a)))
            return
        body.append('%s<%s%s%s>' % (pad, open_tag, sep, sep.join(a)))
        scroll = any(x in anc for x in ('android.widget.ScrollView', 'android.widget.HorizontalScrollView',
                                        'androidx.core.widget.NestedScrollView'))
        if scroll and len(kids) > 1:
            body.append('%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content"'
                        ' android:orientation="vertical">' % pad)
            for k in kids:
                emit(k, indent + 8)
            body.append('%s    </LinearLayout>' % pad)
        else:
            for k in kids:
                emit(k, indent + 4)
        body.append('%s</%s>' % (pad, tag))

    if scroll_root and len(tops) > 1:
        body.append('    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content"'
                    ' android:orientation="vertical">')
        for i in tops:
            emit(i, 8)
        body.append('    </LinearLayout>')
    else:
        for i in tops:
            emit(i, 4)
    lines += body
    if tops:
        lines.append('</%s>' % (rtag.split(' ')[0] if not rtag.startswith('view ') else 'view'))
    return '\n'.join(lines) + '\n'


if __name__ == '__main__':
    main()
