<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>首页</title>
<link rel="stylesheet" href="/js/jquery.mobile-1.2.0.min.css">
<script src="/js/jquery-1.8.2.min.js"></script>
<script src="/js/jquery.mobile-1.2.0.min.js"></script>
</head>
<body>
<div data-role="page">
<h1>首页</h1>
<p><a href="/type.aspx">分类</a></p>
<p><a href="http://www.example.org/">www.example.org</a></p>
</div>
</body>
</html>
